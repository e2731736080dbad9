/*
 * Binds the item_habit_list layout, a ConstraintLayout root holding two TextViews (desc, title),
 * two ImageViews (iv_hobby_avatar, right_icon), a LinearProgressIndicator and a plain View with id
 * title_center_line. The no-parent inflate delegates to the three-argument one, which inflates
 * unattached, optionally adds the root to the parent and then calls bind. bind is the one place
 * that checks the six children and builds the object.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velrenor.linkidea.R;

public final class ItemHabitListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so a binding keeps pointing at
     * the same views for its whole life.
     */
    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivHobbyAvatar;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView title;

    /**
     * Typed as a plain View, so bind accepts any view type under this id.
     */
    @NonNull
    public final View titleCenterLine;

    private ItemHabitListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
            @NonNull ImageView ivHobbyAvatar, @NonNull LinearProgressIndicator progress,
            @NonNull ImageView rightIcon, @NonNull TextView title,
            @NonNull View titleCenterLine) {
        this.rootView = rootView;
        this.desc = desc;
        this.ivHobbyAvatar = ivHobbyAvatar;
        this.progress = progress;
        this.rightIcon = rightIcon;
        this.title = title;
        this.titleCenterLine = titleCenterLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHabitListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHabitListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_habit_list, parent, false);
        // addView runs only after inflation and dereferences the parent, so attachToParent true
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHabitListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the order desc, iv_hobby_avatar, progress, right_icon, title,
        // title_center_line. If progress and title were both missing, the message would name
        // progress, because the block is left at the first null.
        missingId: {
            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.iv_hobby_avatar;
            ImageView ivHobbyAvatar = rootView.findViewById(id);
            if (ivHobbyAvatar == null) {
                break missingId;
            }

            id = R.id.progress;
            // The generic findViewById result is cast to LinearProgressIndicator, so a different
            // view type under this id throws ClassCastException instead of being reported as
            // missing.
            LinearProgressIndicator progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_center_line;
            View titleCenterLine = rootView.findViewById(id);
            if (titleCenterLine == null) {
                break missingId;
            }

            return new ItemHabitListBinding((ConstraintLayout) rootView, desc, ivHobbyAvatar,
                    progress, rightIcon, title, titleCenterLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
