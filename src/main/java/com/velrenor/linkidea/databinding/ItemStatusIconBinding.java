/*
 * Binds the item_status_icon layout: a LinearLayout root that directly holds a status image and a
 * status text. inflate loads the layout and passes its root to bind. bind finds the two children
 * and uses the root itself as layoutStatus, so that field needs no lookup. Only the image and the
 * text can be reported missing.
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

public final class ItemStatusIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * The same object as the root, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvStatusIcon;

  private ItemStatusIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout layoutStatus, @NonNull TextView tvStatusIcon) {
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
  public static ItemStatusIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the LinearLayout root and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_status_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusIconBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id on the lookup that failed; the return runs only when both child lookups
    // succeed.
    missingId: {
      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = (ImageView) rootView.findViewById(id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      // layoutStatus is the root itself, so it needs no lookup and cannot be missing. id still
      // holds R.id.iv_status_icon at this point, but no break can occur before id is set again.
      LinearLayout layoutStatus = (LinearLayout) rootView;

      id = R.id.tv_status_icon;
      TextView tvStatusIcon = (TextView) rootView.findViewById(id);
      if (tvStatusIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once here and once above, so a root of any other
      // type throws ClassCastException.
      return new ItemStatusIconBinding((LinearLayout) rootView, ivStatusIcon, layoutStatus,
          tvStatusIcon);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
