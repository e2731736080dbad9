/*
 * Gives typed access to the views of the activity_all_idea layout: a toolbar, a filter image, a
 * TabLayout, a ViewPager2 and a title text. Both inflate methods build the tree from the layout
 * and pass it to bind. bind looks up each child by ID and passes them with the root to the private
 * constructor. It throws when any child is absent, and throws when the root is not a
 * ConstraintLayout.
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

import com.google.android.material.tabs.TabLayout;
import com.velrenor.linkidea.R;

/**
 * ViewBinding 相关<br>
 *
 * ActivityAllIdeaBinding 绑定类
 */
public final class ActivityAllIdeaBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind requires the root to be a ConstraintLayout, since it
     * casts to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar allIdeaToolbar;

    @NonNull
    public final ImageView filterIV;

    @NonNull
    public final TabLayout ideaTabLayout;

    /**
     * Only the reference is stored here; nothing in this class sets an adapter or links it to
     * ideaTabLayout.
     */
    @NonNull
    public final ViewPager2 ideaViewPager;

    @NonNull
    public final TextView toolbarTitle;

    private ActivityAllIdeaBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar allIdeaToolbar, @NonNull ImageView filterIV,
            @NonNull TabLayout ideaTabLayout, @NonNull ViewPager2 ideaViewPager,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.allIdeaToolbar = allIdeaToolbar;
        this.filterIV = filterIV;
        this.ideaTabLayout = ideaTabLayout;
        this.ideaViewPager = ideaViewPager;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllIdeaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllIdeaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; it only uses parent for layout params. The
        // addView that follows attaches it when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_all_idea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllIdeaBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // Checked in this order, so the first missing ID in the sequence allIdeaToolbar,
            // filterIV, ideaTabLayout, ideaViewPager, toolbar_title is the one reported.
            id = R.id.allIdeaToolbar;
            Toolbar allIdeaToolbar = rootView.findViewById(id);
            if (allIdeaToolbar == null) {
                break missingId;
            }

            id = R.id.filterIV;
            ImageView filterIV = rootView.findViewById(id);
            if (filterIV == null) {
                break missingId;
            }

            id = R.id.ideaTabLayout;
            TabLayout ideaTabLayout = rootView.findViewById(id);
            if (ideaTabLayout == null) {
                break missingId;
            }

            id = R.id.ideaViewPager;
            ViewPager2 ideaViewPager = rootView.findViewById(id);
            if (ideaViewPager == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Runs only when all five views were found; the cast throws ClassCastException for a
            // root that is not a ConstraintLayout.
            return new ActivityAllIdeaBinding((ConstraintLayout) rootView, allIdeaToolbar,
                    filterIV, ideaTabLayout, ideaViewPager, toolbarTitle);
        }
        // getResourceName maps the ID left in id to its full resource name, so a missing
        // ideaViewPager, for example, is named in the message rather than shown as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
