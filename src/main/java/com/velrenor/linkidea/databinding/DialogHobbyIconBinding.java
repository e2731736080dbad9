/*
 * Ties the dialog_hobby_icon layout to its FrameLayout root, the rv_icon RecyclerView and the
 * tv_choose_icon text view. inflate builds the tree and may attach it, then bind checks rv_icon
 * before tv_choose_icon. The binding is built only when both views exist, so the exception names
 * rv_icon whenever that one is absent.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class DialogHobbyIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final TextView tvChooseIcon;

  private DialogHobbyIconBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvIcon,
      @NonNull TextView tvChooseIcon) {
    this.rootView = rootView;
    this.rvIcon = rvIcon;
    this.tvChooseIcon = tvChooseIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHobbyIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHobbyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the flag decides below whether the root is added
    // to it. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hobby_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHobbyIconBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_icon;
      RecyclerView rvIcon = rootView.findViewById(id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.tv_choose_icon;
      TextView tvChooseIcon = rootView.findViewById(id);
      if (tvChooseIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Both children are stored as found, with no adapter
      // or layout manager set here.
      return new DialogHobbyIconBinding((FrameLayout) rootView, rvIcon, tvChooseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
