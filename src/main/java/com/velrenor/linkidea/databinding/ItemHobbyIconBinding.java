/*
 * Binds the item_hobby_icon layout, a FrameLayout root with a single ImageView, iv_hobby_icon.
 * inflate builds the tree and calls bind, which looks up that one child and either wraps it or
 * throws.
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

public final class ItemHobbyIconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHobbyIcon;

    private ItemHobbyIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHobbyIcon) {
        this.rootView = rootView;
        this.ivHobbyIcon = ivHobbyIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHobbyIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHobbyIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hobby_icon, parent, false);
        // Attaching needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHobbyIconBinding bind(@NonNull View rootView) {
        // With only one required view there is no labelled block; the check and the throw sit
        // inline.
        int id = R.id.iv_hobby_icon;
        ImageView ivHobbyIcon = rootView.findViewById(id);
        if (ivHobbyIcon == null) {
          // getResourceName turns the id into a "package:id/iv_hobby_icon" form for the message.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ItemHobbyIconBinding((FrameLayout) rootView, ivHobbyIcon);
    }
}
