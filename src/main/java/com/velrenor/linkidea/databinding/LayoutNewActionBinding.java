/*
 * Binds the views of layout_new_action. The root is a LinearLayout that also serves as
 * layoutAddOneAction, and the delete icon, calendar text and name text are looked up by ID inside
 * it. inflate creates the tree and passes its root to bind. bind returns a binding only when all
 * three lookups succeed and throws otherwise.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class LayoutNewActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOneActionDelete;

  /**
   * Not looked up. bind assigns the root itself here, so this field and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutAddOneAction;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvOneActionName;

  private LayoutNewActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOneActionDelete, @NonNull LinearLayout layoutAddOneAction,
      @NonNull TextView tvCalendar, @NonNull TextView tvOneActionName) {
    this.rootView = rootView;
    this.ivOneActionDelete = ivOneActionDelete;
    this.layoutAddOneAction = layoutAddOneAction;
    this.tvCalendar = tvCalendar;
    this.tvOneActionName = tvOneActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens next, only when requested, and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_one_action_delete;
      ImageView ivOneActionDelete = rootView.findViewById(id);
      if (ivOneActionDelete == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing delete icon is reported before a wrong root type
      // is noticed, but a wrong root type throws ClassCastException before the calendar and name
      // are checked.
      LinearLayout layoutAddOneAction = (LinearLayout) rootView;

      id = R.id.tv_calendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_one_action_name;
      TextView tvOneActionName = rootView.findViewById(id);
      if (tvOneActionName == null) {
        break missingId;
      }

      return new LayoutNewActionBinding((LinearLayout) rootView, ivOneActionDelete,
          layoutAddOneAction, tvCalendar, tvOneActionName);
    }
    // id holds whichever lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
