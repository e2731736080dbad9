/*
 * Wraps the layout_dialog_data_export layout, whose only bound view is its LinearLayout root.
 * inflate inflates it unattached, optionally adds it to the parent, and passes it to bind.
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

public final class LayoutDialogDataExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDialogDataExportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDataExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDataExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_dialog_data_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDataExportBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this null check is the only validation bind does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root and throws ClassCastException for any other view type.
    return new LayoutDialogDataExportBinding((LinearLayout) rootView);
  }
}
