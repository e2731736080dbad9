/*
 * Gives typed access to the fragment_this_week views: a FrameLayout root, an EmptyView and a
 * RecyclerView. Both inflate overloads build the tree and pass it to bind, which checks every
 * required child before constructing the object.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;
import com.velrenor.linkidea.view.EmptyView;

public final class FragmentThisWeekBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns the narrower FrameLayout type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView rvDoing;

    private FragmentThisWeekBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
            @NonNull RecyclerView rvDoing) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvDoing = rvDoing;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThisWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThisWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and attaching is done below, so passing
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_this_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThisWeekBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set, so the error reports the first missing
        // view in the order empty_view, rv_doing.
        missingId: {
            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rv_doing;
            RecyclerView rvDoing = rootView.findViewById(id);
            if (rvDoing == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a FrameLayout.
            return new FragmentThisWeekBinding((FrameLayout) rootView, emptyView, rvDoing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
