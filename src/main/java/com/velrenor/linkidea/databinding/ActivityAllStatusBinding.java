/*
 * Gives typed access to the views of the activity_all_status layout: two arrow images, a
 * ViewPager2, a toolbar, and month and year texts. Both inflate methods create the tree from the
 * layout and pass it to bind. bind finds each child by ID and builds the binding through the
 * private constructor. Any absent child makes bind throw, naming the first one missing in lookup
 * order.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velrenor.linkidea.R;

/**
 * ViewBinding 相关<br>
 *
 * ActivityAllStatusBinding 绑定类
 */
public final class ActivityAllStatusBinding implements ViewBinding {
    /**
     * Private; getRoot returns it, and bind casts the root to ConstraintLayout, so the layout root
     * must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLeftArrow;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final ViewPager2 statusViewpager;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvYear;

    private ActivityAllStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
            @NonNull ViewPager2 statusViewpager, @NonNull Toolbar toolbar,
            @NonNull TextView tvMonth, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.statusViewpager = statusViewpager;
        this.toolbar = toolbar;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, with parent used only for layout params. The addView
        // below attaches it when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_all_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllStatusBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // For example, if iv_left_arrow is found but iv_right_arrow is not, the block is left
            // with id set to iv_right_arrow, and the later lookups through tv_year are skipped.
            id = R.id.iv_left_arrow;
            ImageView ivLeftArrow = rootView.findViewById(id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = rootView.findViewById(id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.status_viewpager;
            ViewPager2 statusViewpager = rootView.findViewById(id);
            if (statusViewpager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = rootView.findViewById(id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = rootView.findViewById(id);
            if (tvYear == null) {
                break missingId;
            }

            // Reached only when all six views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityAllStatusBinding((ConstraintLayout) rootView, ivLeftArrow,
                    ivRightArrow, statusViewpager, toolbar, tvMonth, tvYear);
        }
        // Turns the leftover ID into its package:type/name resource name, so the message
        // identifies which of the six views was first found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
