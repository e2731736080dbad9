/*
 * Binds the item_message_load_more layout: a ConstraintLayout root with a
 * CircularProgressIndicator and a TextView. Both inflate overloads end in bind. bind finds
 * progress and then text by id, and throws NullPointerException with the resource name of the
 * first one missing.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velrenor.linkidea.R;

public final class ItemMessageLoadMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The indicator type comes from the Material components library, and bind casts the view under
     * this id to it.
     */
    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView text;

    private ItemMessageLoadMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator progress, @NonNull TextView text) {
        this.rootView = rootView;
        this.progress = progress;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params. Adding to it happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageLoadMoreBinding bind(@NonNull View rootView) {
        int id;
        // progress is looked up before text, so a layout missing both reports progress; a message
        // ending in ":id/text" means progress was found.
        missingId: {
            id = R.id.progress;
            CircularProgressIndicator progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout here, otherwise the cast throws
            // ClassCastException.
            return new ItemMessageLoadMoreBinding((ConstraintLayout) rootView, progress, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
