/*
 * Binds the item_message_me layout, whose ConstraintLayout root holds a RoundImageView with id
 * avatar and a TextView with id text. inflate creates the tree and passes it to bind, which checks
 * both children before building the object.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordania.baseui.RoundImageView;
import com.velrenor.linkidea.R;

public final class ItemMessageMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as RoundImageView, so bind fails with ClassCastException if the view under avatar
     * is not a RoundImageView.
     */
    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final TextView text;

    private ItemMessageMeBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView avatar,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_me, parent, false);
        // Reached only with attachToParent true, and needs parent non-null since addView is called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageMeBinding bind(@NonNull View rootView) {
        int id;
        // avatar is checked first. When it is missing, text is not looked up and the message ends
        // in ":id/avatar".
        missingId: {
            id = R.id.avatar;
            RoundImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new ItemMessageMeBinding((ConstraintLayout) rootView, avatar, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
