/*
 * Binds the item_status_icon_grid layout: a LinearLayout root that holds a status image and a
 * status text. The binding has the same fields, ids and lookup order as ItemStatusIconBinding, but
 * its views come from a different layout resource. inflate loads that layout and passes the root
 * to bind. bind finds the two children, reuses the root as layoutStatus, and throws on the first
 * child it cannot find.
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

public final class ItemStatusIconGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * The same object as the root, kept as a separate field alongside getRoot.
   */
  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvStatusIcon;

  private ItemStatusIconGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull LinearLayout layoutStatus,
      @NonNull TextView tvStatusIcon) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutStatus = layoutStatus;
    this.tvStatusIcon = tvStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusIconGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusIconGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_status_icon_grid rather than item_status_icon. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_status_icon_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusIconGridBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks here with id naming the missing view; when both are found, the
    // return inside the block runs.
    missingId: {
      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = (ImageView) rootView.findViewById(id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      // The root doubles as layoutStatus, so this assignment cannot fail except by the cast, which
      // throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout layoutStatus = (LinearLayout) rootView;

      id = R.id.tv_status_icon;
      TextView tvStatusIcon = (TextView) rootView.findViewById(id);
      if (tvStatusIcon == null) {
        break missingId;
      }

      return new ItemStatusIconGridBinding((LinearLayout) rootView, ivStatusIcon, layoutStatus,
          tvStatusIcon);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
