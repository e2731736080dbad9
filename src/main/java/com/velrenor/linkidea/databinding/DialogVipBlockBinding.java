/*
 * Ties the dialog_vip_block layout to its ConstraintLayout root and five children: an unblock
 * button, three image views and a description text. inflate builds the tree and may attach it,
 * then bind resolves the children in field order. bind calls the private constructor only when all
 * five are found. Since only bind creates instances, every public field refers to a view in this
 * one tree.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class DialogVipBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUnblock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLineBlock;

  @NonNull
  public final ImageView ivVipBlock;

  @NonNull
  public final TextView tvDescVipBlock;

  private DialogVipBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUnblock, @NonNull ImageView ivClose, @NonNull ImageView ivLineBlock,
      @NonNull ImageView ivVipBlock, @NonNull TextView tvDescVipBlock) {
    this.rootView = rootView;
    this.buttonUnblock = buttonUnblock;
    this.ivClose = ivClose;
    this.ivLineBlock = ivLineBlock;
    this.ivVipBlock = ivVipBlock;
    this.tvDescVipBlock = tvDescVipBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflated root as the return value while still letting
    // the parent shape its layout params. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBlockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_unblock;
      // The found view is cast to Button on assignment, so a view under button_unblock that is not
      // a Button raises ClassCastException rather than the missing-view error.
      Button buttonUnblock = rootView.findViewById(id);
      if (buttonUnblock == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_line_block;
      ImageView ivLineBlock = rootView.findViewById(id);
      if (ivLineBlock == null) {
        break missingId;
      }

      id = R.id.iv_vip_block;
      ImageView ivVipBlock = rootView.findViewById(id);
      if (ivVipBlock == null) {
        break missingId;
      }

      id = R.id.tv_desc_vip_block;
      TextView tvDescVipBlock = rootView.findViewById(id);
      if (tvDescVipBlock == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new DialogVipBlockBinding((ConstraintLayout) rootView, buttonUnblock, ivClose,
          ivLineBlock, ivVipBlock, tvDescVipBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
