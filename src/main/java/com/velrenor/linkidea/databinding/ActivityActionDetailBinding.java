/*
 * Binds the activity_action_detail layout, whose root FrameLayout is itself the fragment
 * container, so bind performs no child lookups. bind only checks the root for null and casts it,
 * and the inflate methods feed it the inflated tree.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * ViewBinding 相关<br>
 *
 * ActivityActionDetailBinding 绑定类
 */
public final class ActivityActionDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityActionDetailBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here; attaching happens through addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_action_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActionDetailBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would yield a binding
        // that holds nulls instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new ActivityActionDetailBinding((FrameLayout) rootView, fragmentContainer);
    }
}
