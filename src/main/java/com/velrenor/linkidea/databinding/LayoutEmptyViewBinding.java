/*
 * Binds the layout_empty_view layout, which has no standalone form: it must be inflated into an
 * existing parent, and the parent itself becomes the binding's root. bind then finds five children
 * by ID anywhere under that root and throws with the first missing ID's resource name.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * The root is typed as plain View because it is whatever view was bound, which after inflate is
 * the caller's parent.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView titleCenterIv;

  private LayoutEmptyViewBinding(@NonNull View rootView, @NonNull TextView desc,
      @NonNull TextView title, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull ImageView titleCenterIv) {
    this.rootView = rootView;
    this.desc = desc;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.titleCenterIv = titleCenterIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument overload exists, so callers always supply a parent.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent, and bind below
    // then searches parent, so matching IDs already in parent can be found too.
    inflater.inflate(R.layout.layout_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that failed, e.g. R.id.title2
    // when desc, title and title1 are found.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_center_iv;
      ImageView titleCenterIv = rootView.findViewById(id);
      if (titleCenterIv == null) {
        break missingId;
      }

      // No cast is needed since the root field is a plain View, so bind accepts any view type as
      // root.
      return new LayoutEmptyViewBinding(rootView, desc, title, title1, title2, titleCenterIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
