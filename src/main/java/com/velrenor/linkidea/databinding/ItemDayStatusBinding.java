/*
 * Binds the item_day_status layout, whose CardView root contains a LinearLayout with id dateLayout
 * and four TextViews (tv_day, tv_second, tv_title, tv_week). Inflating goes through the
 * three-argument inflate, which always hands the new tree to bind. bind looks each child up in a
 * fixed order and either returns a binding with all five set or throws.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemDayStatusBinding implements ViewBinding {
    /**
     * The card itself. bind casts the root to CardView, so binding a tree with a different root
     * view type throws ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWeek;

    private ItemDayStatusBinding(@NonNull CardView rootView, @NonNull LinearLayout dateLayout,
            @NonNull TextView tvDay, @NonNull TextView tvSecond, @NonNull TextView tvTitle,
            @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.tvDay = tvDay;
        this.tvSecond = tvSecond;
        this.tvTitle = tvTitle;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDayStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root from the parent's
        // type while still leaving it unattached.
        View root = inflater.inflate(R.layout.item_day_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDayStatusBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives all five lookups a single failure path. id is reassigned before
        // every lookup, so when a lookup returns null it holds exactly the missing id.
        missingId: {
            id = R.id.dateLayout;
            LinearLayout dateLayout = rootView.findViewById(id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = rootView.findViewById(id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null views.
            return new ItemDayStatusBinding((CardView) rootView, dateLayout, tvDay, tvSecond,
                    tvTitle, tvWeek);
        }
        // For example, a layout lacking tv_second but having dateLayout and tv_day ends the
        // message with "com.velrenor.linkidea:id/tv_second".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
