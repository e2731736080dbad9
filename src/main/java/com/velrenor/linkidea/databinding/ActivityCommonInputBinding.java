/*
 * Gives typed access to the views of the activity_common_input layout: a positive button, a text
 * input, a back image and a title text, all under a FrameLayout root. Both inflate methods inflate
 * the layout and pass it to bind. bind finds the four children by ID and builds the binding
 * through the private constructor. bind throws on the first child it cannot find.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * ViewBinding 相关<br>
 *
 * ActivityCommonInputBinding 绑定类
 */
public final class ActivityCommonInputBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts the root to FrameLayout, so the layout root must
     * be that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonPositive;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    private ActivityCommonInputBinding(@NonNull FrameLayout rootView,
            @NonNull Button buttonPositive, @NonNull EditText editInput, @NonNull ImageView ivBack,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonPositive = buttonPositive;
        this.editInput = editInput;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root and uses parent only for layout params. The
        // addView below attaches it when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_common_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonInputBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // Checked in the order button_positive, edit_input, iv_back, tv_title; only the first
            // missing one is reported.
            id = R.id.button_positive;
            Button buttonPositive = rootView.findViewById(id);
            if (buttonPositive == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EditText editInput = rootView.findViewById(id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four views were found; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ActivityCommonInputBinding((FrameLayout) rootView, buttonPositive, editInput,
                    ivBack, tvTitle);
        }
        // getResourceName converts the ID left in id to its full resource name, so a missing
        // edit_input, for example, is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
