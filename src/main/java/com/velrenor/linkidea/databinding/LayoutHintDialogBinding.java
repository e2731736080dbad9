/*
 * Connects the views of layout_hint_dialog to typed fields. inflate creates the tree and passes
 * its root to bind, which finds the two buttons and two text views by ID and builds the binding. A
 * missing view makes bind throw with that ID's name, so a returned binding has all four fields
 * set. bind casts the root to ConstraintLayout, so the layout must use one at its top.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class LayoutHintDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can create an instance, and only after all lookups succeed.
   */
  private LayoutHintDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNegative, @NonNull Button buttonPositive, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.button_negative;
      Button buttonNegative = rootView.findViewById(id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = rootView.findViewById(id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHintDialogBinding((ConstraintLayout) rootView, buttonNegative, buttonPositive,
          tvMessage, tvTitle);
    }
    // getResourceName gives the full resource name, so a missing positive button is reported by
    // its entry button_positive rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
