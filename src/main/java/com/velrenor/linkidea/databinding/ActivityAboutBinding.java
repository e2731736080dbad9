/*
 * Gives typed access to the views of the activity_about layout, so callers can skip their own
 * findViewById calls and casts. Both inflate methods build the view tree from that layout and pass
 * it to bind. bind looks up the toolbar, three image views and the title text below the root, then
 * passes them with the root to the private constructor. bind can also be called directly on a tree
 * that was inflated elsewhere, and the same lookups and checks then apply.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * ViewBinding 相关<br>
 *
 * ActivityAboutBinding 绑定类
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given view to LinearLayout, so the
     * root of the layout must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar aboutToolbar;

    @NonNull
    public final ImageView dealCard;

    @NonNull
    public final ImageView dreamCard;

    @NonNull
    public final ImageView layoutIdealCard;

    @NonNull
    public final TextView toolbarTitle;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar aboutToolbar,
            @NonNull ImageView dealCard, @NonNull ImageView dreamCard,
            @NonNull ImageView layoutIdealCard, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.aboutToolbar = aboutToolbar;
        this.dealCard = dealCard;
        this.dreamCard = dreamCard;
        this.layoutIdealCard = layoutIdealCard;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true, so parent only
        // supplies layout params for the root. Attaching is done by the addView below, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // The lookups run in a fixed order, so when several views are missing, only the first
            // one in this order is reported.
            id = R.id.aboutToolbar;
            Toolbar aboutToolbar = rootView.findViewById(id);
            if (aboutToolbar == null) {
                break missingId;
            }

            id = R.id.deal_card;
            ImageView dealCard = rootView.findViewById(id);
            if (dealCard == null) {
                break missingId;
            }

            id = R.id.dream_card;
            ImageView dreamCard = rootView.findViewById(id);
            if (dreamCard == null) {
                break missingId;
            }

            id = R.id.layout_ideal_card;
            ImageView layoutIdealCard = rootView.findViewById(id);
            if (layoutIdealCard == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups found a view; the cast throws ClassCastException
            // if the root passed to bind is not a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, aboutToolbar, dealCard,
                    dreamCard, layoutIdealCard, toolbarTitle);
        }
        // getResourceName turns the numeric ID into its package:type/name form. For example, if
        // deal_card is the first view not found, the message ends with that entry's full name
        // instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
