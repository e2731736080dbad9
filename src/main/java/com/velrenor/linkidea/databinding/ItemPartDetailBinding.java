/*
 * Binds the item_part_detail layout: a FrameLayout root holding two image views, mask and
 * partIcon, and one text view, partName. inflate loads the layout and passes its root to bind.
 * bind finds the three children in order and throws on the first one that is absent. The
 * constructor only stores the views bind found.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemPartDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView partIcon;

  @NonNull
  public final TextView partName;

  private ItemPartDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView mask,
      @NonNull ImageView partIcon, @NonNull TextView partName) {
    this.rootView = rootView;
    this.mask = mask;
    this.partIcon = partIcon;
    this.partName = partName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the FrameLayout root; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_part_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id set to the view that was not found, e.g. R.id.part_icon if only partIcon
    // is absent. When all three are found, the return runs and the error lines below are never
    // reached.
    missingId: {
      id = R.id.mask;
      ImageView mask = (ImageView) rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.part_icon;
      ImageView partIcon = (ImageView) rootView.findViewById(id);
      if (partIcon == null) {
        break missingId;
      }

      id = R.id.part_name;
      TextView partName = (TextView) rootView.findViewById(id);
      if (partName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemPartDetailBinding((FrameLayout) rootView, mask, partIcon, partName);
    }
    // Converts the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
