/*
 * Wraps the item_one_status layout, whose root is itself the single ImageView, so the binding
 * holds that one view twice: as the root and as ivStatus.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemOneStatusBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivStatus;

  private ItemOneStatusBinding(@NonNull ImageView rootView, @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, and in that case it must
    // be non-null.
    View root = inflater.inflate(R.layout.item_one_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneStatusBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only failure this bind reports by
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup here, because the status image is the root itself; a root that is not an
    // ImageView fails this cast with ClassCastException.
    ImageView ivStatus = (ImageView) rootView;

    return new ItemOneStatusBinding((ImageView) rootView, ivStatus);
  }
}
