/*
 * Gives typed access to the views of the activity_cancel_account layout: a toolbar, a cancel text,
 * a CheckBox, a description text, an image and a title text. Both inflate methods create the tree
 * from the layout and hand it to bind. bind resolves each child by ID and passes them with the
 * root to the private constructor. bind throws if any child is absent or the root is not a
 * ConstraintLayout.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * ViewBinding 相关<br>
 *
 * ActivityCancelAccountBinding 绑定类
 */
public final class ActivityCancelAccountBinding implements ViewBinding {
    /**
     * Private; returned by getRoot as a ConstraintLayout, the type bind casts the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar cancelAccountToolbar;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView title;

    private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar cancelAccountToolbar, @NonNull TextView cancelBtn,
            @NonNull CheckBox checkbox, @NonNull TextView desc, @NonNull ImageView img,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelAccountToolbar = cancelAccountToolbar;
        this.cancelBtn = cancelBtn;
        this.checkbox = checkbox;
        this.desc = desc;
        this.img = img;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, with parent used only for layout params. Attachment
        // happens through the following addView, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // Views are checked in a fixed order, from the toolbar to the title, and the first one
            // not found ends the lookups.
            id = R.id.cancelAccountToolbar;
            Toolbar cancelAccountToolbar = rootView.findViewById(id);
            if (cancelAccountToolbar == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            // The IDs checkbox, desc, img and title are short, generic names. Each lookup searches
            // only below this root, so a view with the same ID elsewhere in the window is not
            // considered.
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityCancelAccountBinding((ConstraintLayout) rootView,
                    cancelAccountToolbar, cancelBtn, checkbox, desc, img, title);
        }
        // Maps the leftover ID to its package:type/name resource name. For example, if desc is the
        // first one absent, the message names desc, and img and title are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
