package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * Binds the layout_dialog_edit_text layout to a ConstraintLayout root, a back ImageView, an
 * EditText and a save TextView. Callers go through either inflate method or call bind on an
 * existing view. bind looks up the three children by ID in field order and, at the first missing
 * one, throws a NullPointerException naming its resource.
 */
public final class LayoutDialogEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView saveBtn;

  /**
   * Private; bind creates instances only after every lookup returned a view.
   */
  private LayoutDialogEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull EditText edit, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.edit = edit;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attachToParent alone decides whether addView runs; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the ID of each lookup before it runs, so a break reports that view, e.g.
      // R.id.edit if the back button is found but the text field is not.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // save_btn is typed as a TextView, so the layout can use a TextView or subclass for it, not
      // an ImageView or other view.
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutDialogEditTextBinding((ConstraintLayout) rootView, backBtn, edit, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
