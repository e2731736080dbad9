/*
 * Binds the item_habit_today layout, whose root is an InteractiveLayout holding four TextViews
 * (add_one_btn, add_two_btn, skip_btn, undo_btn) and one ImageView (done_btn). Either inflate
 * overload produces the view tree and calls bind. bind fetches the five children by id in a fixed
 * order and constructs the binding only if every lookup succeeds.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordania.baseui.InteractiveLayout;
import com.velrenor.linkidea.R;

public final class ItemHabitTodayBinding implements ViewBinding {
    /**
     * Returned by getRoot as InteractiveLayout. bind casts the given root to that type, so a root
     * of any other type throws ClassCastException.
     */
    @NonNull
    private final InteractiveLayout rootView;

    @NonNull
    public final TextView addOneBtn;

    @NonNull
    public final TextView addTwoBtn;

    @NonNull
    public final ImageView doneBtn;

    @NonNull
    public final TextView skipBtn;

    @NonNull
    public final TextView undoBtn;

    private ItemHabitTodayBinding(@NonNull InteractiveLayout rootView,
            @NonNull TextView addOneBtn, @NonNull TextView addTwoBtn, @NonNull ImageView doneBtn,
            @NonNull TextView skipBtn, @NonNull TextView undoBtn) {
        this.rootView = rootView;
        this.addOneBtn = addOneBtn;
        this.addTwoBtn = addTwoBtn;
        this.doneBtn = doneBtn;
        this.skipBtn = skipBtn;
        this.undoBtn = undoBtn;
    }

    @Override
    @NonNull
    public InteractiveLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHabitTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the layout is inflated with no parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHabitTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. addView below does it, and throws
        // NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.item_habit_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHabitTodayBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control jumps past the constructor call to the error path,
        // with id still naming that view.
        missingId: {
            id = R.id.add_one_btn;
            TextView addOneBtn = rootView.findViewById(id);
            if (addOneBtn == null) {
                break missingId;
            }

            id = R.id.add_two_btn;
            TextView addTwoBtn = rootView.findViewById(id);
            if (addTwoBtn == null) {
                break missingId;
            }

            id = R.id.done_btn;
            // done_btn is the only child looked up as an ImageView, so a TextView under this id
            // would fail the cast with ClassCastException.
            ImageView doneBtn = rootView.findViewById(id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.skip_btn;
            TextView skipBtn = rootView.findViewById(id);
            if (skipBtn == null) {
                break missingId;
            }

            id = R.id.undo_btn;
            TextView undoBtn = rootView.findViewById(id);
            if (undoBtn == null) {
                break missingId;
            }

            return new ItemHabitTodayBinding((InteractiveLayout) rootView, addOneBtn, addTwoBtn,
                    doneBtn, skipBtn, undoBtn);
        }
        // For example, a layout without done_btn ends the message with
        // "com.velrenor.linkidea:id/done_btn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
