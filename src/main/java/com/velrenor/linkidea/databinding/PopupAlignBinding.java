/*
 * Binds the popup_align layout, a LinearLayout holding three ImageButtons looked up by the IDs
 * tools_align_center, tools_align_left and tools_align_right. inflate creates the layout, and bind
 * rejects it if any of the buttons is missing.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class PopupAlignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton toolsAlignCenter;

  @NonNull
  public final ImageButton toolsAlignLeft;

  @NonNull
  public final ImageButton toolsAlignRight;

  /**
   * Called only from bind, once all three buttons are found.
   */
  private PopupAlignBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton toolsAlignCenter, @NonNull ImageButton toolsAlignLeft,
      @NonNull ImageButton toolsAlignRight) {
    this.rootView = rootView;
    this.toolsAlignCenter = toolsAlignCenter;
    this.toolsAlignLeft = toolsAlignLeft;
    this.toolsAlignRight = toolsAlignRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, typed narrower than View.
    return rootView;
  }

  @NonNull
  public static PopupAlignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the popup root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, even when attaching is requested. addView below does that,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Buttons are checked in the order center, left, right, so if all three are missing the error
    // names tools_align_center.
    missingId: {
      id = R.id.tools_align_center;
      ImageButton toolsAlignCenter = rootView.findViewById(id);
      if (toolsAlignCenter == null) {
        break missingId;
      }

      id = R.id.tools_align_left;
      ImageButton toolsAlignLeft = rootView.findViewById(id);
      if (toolsAlignLeft == null) {
        break missingId;
      }

      id = R.id.tools_align_right;
      ImageButton toolsAlignRight = rootView.findViewById(id);
      if (toolsAlignRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though the three lookups
      // have passed.
      return new PopupAlignBinding((LinearLayout) rootView, toolsAlignCenter, toolsAlignLeft,
          toolsAlignRight);
    }
    // id still holds the ID of the failed lookup, and getResourceName expands it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
