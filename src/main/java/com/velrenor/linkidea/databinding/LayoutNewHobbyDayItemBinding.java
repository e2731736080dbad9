/*
 * Binds layout_new_hobby_day_item by finding its day_checkbox and tv_day views under a
 * ConstraintLayout root. inflate creates the item, and bind checks both IDs before building the
 * binding.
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

import com.velrenor.linkidea.R;

public final class LayoutNewHobbyDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts any widget type for day_checkbox.
   */
  @NonNull
  public final View dayCheckbox;

  @NonNull
  public final TextView tvDay;

  private LayoutNewHobbyDayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dayCheckbox, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.dayCheckbox = dayCheckbox;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewHobbyDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached, so the container must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewHobbyDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.layout_new_hobby_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewHobbyDayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checkbox is looked up before the label, so if both are missing the error names
    // day_checkbox.
    missingId: {
      id = R.id.day_checkbox;
      View dayCheckbox = rootView.findViewById(id);
      if (dayCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new LayoutNewHobbyDayItemBinding((ConstraintLayout) rootView, dayCheckbox, tvDay);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
