/*
 * Binds the fragment_tree_hole_mine layout, whose ConstraintLayout root holds a divider, a hint
 * TextView, an EditText, a RecyclerView and a TextView with id send_btn. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated tree to bind.
 * Both routes end in bind, which resolves the five children by id before the private constructor
 * stores them.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * Holds the views of fragment_tree_hole_mine. All five fields are non-null once bind returns.
 */
public final class FragmentTreeHoleMineBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. bind casts the root to ConstraintLayout, so a tree
     * with another root type fails with ClassCastException instead of producing a binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText messageEdit;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView sendBtn;

    private FragmentTreeHoleMineBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView hintText, @NonNull EditText messageEdit,
            @NonNull RecyclerView recycler, @NonNull TextView sendBtn) {
        this.rootView = rootView;
        this.divider = divider;
        this.hintText = hintText;
        this.messageEdit = messageEdit;
        this.recycler = recycler;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTreeHoleMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root element are not turned into
        // layout params and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTreeHoleMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, so attaching happens only through the explicit
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tree_hole_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTreeHoleMineBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order divider, hint_text, message_edit, recycler, send_btn. The first
        // null breaks out of this block with id naming that view, and later ids are not looked up.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.message_edit;
            EditText messageEdit = rootView.findViewById(id);
            if (messageEdit == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.send_btn;
            TextView sendBtn = rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            return new FragmentTreeHoleMineBinding((ConstraintLayout) rootView, divider,
                    hintText, messageEdit, recycler, sendBtn);
        }
        // For example, if only send_btn is absent, the message ends with
        // "com.velrenor.linkidea:id/send_btn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
