/*
 * Gives typed access to the three views of the activity_avatar_choose layout: a toolbar, a
 * TabLayout and a ViewPager2. Both inflate methods build the tree and pass it to bind. bind looks
 * up the children by ID and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. This class only stores the references and does not connect the tabs to the pager.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * ActivityAvatarChooseBinding 绑定类
 */
public final class ActivityAvatarChooseBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; bind casts the root to ConstraintLayout, so the layout
     * must use that root type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar avatarToolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityAvatarChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar avatarToolbar, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.avatarToolbar = avatarToolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params during inflation; the addView below attaches the root
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_avatar_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarChooseBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // Lookups run toolbar, then tabLayout, then viewPager; if tabLayout is missing,
            // viewPager is never looked up.
            id = R.id.avatarToolbar;
            Toolbar avatarToolbar = rootView.findViewById(id);
            if (avatarToolbar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityAvatarChooseBinding((ConstraintLayout) rootView, avatarToolbar,
                    tabLayout, viewPager);
        }
        // getResourceName gives the full resource name of the ID left in id, so the message names
        // the missing view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
