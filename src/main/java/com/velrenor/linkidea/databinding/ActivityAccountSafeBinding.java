/*
 * Gives typed access to the views of the activity_account_safe layout: a toolbar, two LinearLayout
 * rows, a plain divider View and three TextViews. Both inflate methods build the view tree and
 * hand it to bind. bind finds each child by ID and passes the children with the root to the
 * private constructor. A ConstraintLayout root is required, and every listed child must be
 * present, or bind throws.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * ActivityAccountSafeBinding 绑定类
 */
public final class ActivityAccountSafeBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns it as a ConstraintLayout because
     * bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar accountToolbar;

    @NonNull
    public final LinearLayout cancelAccount;

    @NonNull
    public final LinearLayout changePhone;

    /**
     * Held as a plain View, so callers need a cast to use any method of a more specific widget
     * type.
     */
    @NonNull
    public final View dividePhone;

    @NonNull
    public final TextView logoutBtn;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView toolbarTitle;

    private ActivityAccountSafeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar accountToolbar, @NonNull LinearLayout cancelAccount,
            @NonNull LinearLayout changePhone, @NonNull View dividePhone,
            @NonNull TextView logoutBtn, @NonNull TextView phone, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.accountToolbar = accountToolbar;
        this.cancelAccount = cancelAccount;
        this.changePhone = changePhone;
        this.dividePhone = dividePhone;
        this.logoutBtn = logoutBtn;
        this.phone = phone;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; the explicit
        // addView does the attaching, and when attachToParent is true it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view, leaving its ID in id.
        int id;
        missingId: {
            // Lookups go from the toolbar through the title in a fixed order. If both change_phone
            // and phone were absent, only change_phone would be reported, because the block is
            // left at the first miss.
            id = R.id.accountToolbar;
            Toolbar accountToolbar = rootView.findViewById(id);
            if (accountToolbar == null) {
                break missingId;
            }

            id = R.id.cancel_account;
            LinearLayout cancelAccount = rootView.findViewById(id);
            if (cancelAccount == null) {
                break missingId;
            }

            id = R.id.change_phone;
            LinearLayout changePhone = rootView.findViewById(id);
            if (changePhone == null) {
                break missingId;
            }

            // Found as a plain View, so this check only requires that some view carries the ID,
            // whatever its type.
            id = R.id.dividePhone;
            View dividePhone = rootView.findViewById(id);
            if (dividePhone == null) {
                break missingId;
            }

            id = R.id.logout_btn;
            TextView logoutBtn = rootView.findViewById(id);
            if (logoutBtn == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityAccountSafeBinding((ConstraintLayout) rootView, accountToolbar,
                    cancelAccount, changePhone, dividePhone, logoutBtn, phone, toolbarTitle);
        }
        // Converts the ID left in id into its package:type/name resource name, so the exception
        // message names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
