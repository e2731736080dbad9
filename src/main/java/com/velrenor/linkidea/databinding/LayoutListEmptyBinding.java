/*
 * Binds the views of layout_list_empty. bind treats the root itself as emptyContainer and looks up
 * the image and the two description texts by ID beneath it. inflate builds the tree first and then
 * defers to bind. Because emptyContainer is the root cast to ConstraintLayout, it and getRoot
 * return the same object.
 */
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

public final class LayoutListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it with a cast rather than a lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvCreateDesc1;

  @NonNull
  public final TextView tvCreateDesc3;

  private LayoutListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyContainer, @NonNull ImageView ivEmpty,
      @NonNull TextView tvCreateDesc1, @NonNull TextView tvCreateDesc3) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.ivEmpty = ivEmpty;
    this.tvCreateDesc1 = tvCreateDesc1;
    this.tvCreateDesc3 = tvCreateDesc3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout unattached. Use the three-argument form to add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed to inflation, but attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any ID is
      // checked.
      ConstraintLayout emptyContainer = (ConstraintLayout) rootView;

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_create_desc1;
      TextView tvCreateDesc1 = rootView.findViewById(id);
      if (tvCreateDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_create_desc3;
      TextView tvCreateDesc3 = rootView.findViewById(id);
      if (tvCreateDesc3 == null) {
        break missingId;
      }

      return new LayoutListEmptyBinding((ConstraintLayout) rootView, emptyContainer, ivEmpty,
          tvCreateDesc1, tvCreateDesc3);
    }
    // Only the three looked-up IDs can end up here. For example, a missing tv_create_desc3 is
    // named by its id/tv_create_desc3 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
