/*
 * Binds the item_message_server layout, a ConstraintLayout root with two ImageViews (expand_btn,
 * hot) and three TextViews (oo, text, xx). Callers inflate it through either inflate overload or
 * pass an existing tree to bind. All paths end in bind, which resolves the five children in a
 * fixed order and returns a binding only when none is missing.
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

import com.velrenor.linkidea.R;

public final class ItemMessageServerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView expandBtn;

    @NonNull
    public final ImageView hot;

    /**
     * Like every other public field, final and non-null once bind has returned.
     */
    @NonNull
    public final TextView oo;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView xx;

    private ItemMessageServerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView expandBtn, @NonNull ImageView hot, @NonNull TextView oo,
            @NonNull TextView text, @NonNull TextView xx) {
        this.rootView = rootView;
        this.expandBtn = expandBtn;
        this.hot = hot;
        this.oo = oo;
        this.text = text;
        this.xx = xx;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageServerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the new root gets no parent
        // layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageServerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because false is passed here, attaching happens only through addView below;
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.item_message_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageServerBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups is expand_btn, hot, oo, text, xx. The block is left at the first
        // null with id set to that view, and later views are not looked up.
        missingId: {
            id = R.id.expand_btn;
            ImageView expandBtn = rootView.findViewById(id);
            if (expandBtn == null) {
                break missingId;
            }

            id = R.id.hot;
            ImageView hot = rootView.findViewById(id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.oo;
            TextView oo = rootView.findViewById(id);
            if (oo == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.xx;
            TextView xx = rootView.findViewById(id);
            if (xx == null) {
                break missingId;
            }

            // Reached only when all five views were found. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemMessageServerBinding((ConstraintLayout) rootView, expandBtn, hot, oo,
                    text, xx);
        }
        // For example, a layout with expand_btn and hot but no oo ends the message with
        // "com.velrenor.linkidea:id/oo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
