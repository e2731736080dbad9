/*
 * Wraps the layout_dialog_explanation layout, exposing only its LinearLayout root with no child
 * views bound. inflate inflates it unattached, adds it to the parent if requested and passes it to
 * bind.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class LayoutDialogExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDialogExplanationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_dialog_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogExplanationBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is all bind verifies before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout makes this cast throw ClassCastException.
    return new LayoutDialogExplanationBinding((LinearLayout) rootView);
  }
}
