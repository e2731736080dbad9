/*
 * Binds the item_avatar layout: a FrameLayout root with two ImageViews, avatar and check. inflate
 * builds the tree without attaching it unless asked. bind resolves both children and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView check;

    /**
     * Private so that instances come only from bind, after both views were found to be non-null.
     */
    private ItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
            @NonNull ImageView check) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.check = check;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_avatar, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAvatarBinding bind(@NonNull View rootView) {
        int id;
        // avatar is checked before check, so a layout missing both reports avatar, and a message
        // ending in ":id/check" means avatar was found.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.check;
            ImageView check = rootView.findViewById(id);
            if (check == null) {
                break missingId;
            }

            return new ItemAvatarBinding((FrameLayout) rootView, avatar, check);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
