package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemToyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toyCopyright;

  @NonNull
  public final TextView toyDesc;

  @NonNull
  public final ImageView toyImage;

  @NonNull
  public final TextView toyName;

  private ItemToyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView toyCopyright, @NonNull TextView toyDesc, @NonNull ImageView toyImage,
      @NonNull TextView toyName) {
    this.rootView = rootView;
    this.toyCopyright = toyCopyright;
    this.toyDesc = toyDesc;
    this.toyImage = toyImage;
    this.toyName = toyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params and must be non-null when attachToParent is true, as
    // addView is called on it next.
    View root = inflater.inflate(R.layout.item_toy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToyDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always names the last lookup tried. If toy_image is absent, for example, the break comes
    // right after id is set to R.id.toy_image, and the exception names that view.
    missingId: {
      id = R.id.toy_copyright;
      TextView toyCopyright = (TextView) rootView.findViewById(id);
      if (toyCopyright == null) {
        break missingId;
      }

      id = R.id.toy_desc;
      TextView toyDesc = (TextView) rootView.findViewById(id);
      if (toyDesc == null) {
        break missingId;
      }

      id = R.id.toy_image;
      ImageView toyImage = (ImageView) rootView.findViewById(id);
      if (toyImage == null) {
        break missingId;
      }

      id = R.id.toy_name;
      TextView toyName = (TextView) rootView.findViewById(id);
      if (toyName == null) {
        break missingId;
      }

      // Only reached with all four views found; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new ItemToyDetailBinding((ConstraintLayout) rootView, toyCopyright, toyDesc, toyImage,
          toyName);
    }
    // getResourceName maps the failed int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
