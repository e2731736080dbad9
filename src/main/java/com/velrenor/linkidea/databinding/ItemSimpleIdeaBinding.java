/*
 * Binds the item_simple_idea layout: a ConstraintLayout root holding a status image, a Material
 * CircularProgressIndicator and three text views for the title, the creation text and the
 * progress. inflate loads the layout and passes its root to bind. bind looks up each child once,
 * in a fixed order, and stops at the first that is missing. The constructor only stores the
 * results. The exception thrown for a missing view names it by its resource name, which helps
 * trace a mismatch between the layout and this class.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velrenor.linkidea.R;

public final class ItemSimpleIdeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIdeaStatus;

  /**
   * Its layout id is progressIndicator in camelCase, unlike the snake_case ids of the other views
   * in this item.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvCardCreate;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvProgress;

  private ItemSimpleIdeaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIdeaStatus,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView tvCardCreate,
      @NonNull TextView tvCardTitle, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivIdeaStatus = ivIdeaStatus;
    this.progressIndicator = progressIndicator;
    this.tvCardCreate = tvCardCreate;
    this.tvCardTitle = tvCardTitle;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params; it must be non-null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_simple_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleIdeaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On any null lookup, control jumps to the end of this block with id still set to that view's
    // id; the return inside is reached only when all five views exist.
    missingId: {
      id = R.id.iv_idea_status;
      ImageView ivIdeaStatus = (ImageView) rootView.findViewById(id);
      if (ivIdeaStatus == null) {
        break missingId;
      }

      // This lookup uses R.id.progressIndicator, so renaming the id in the layout changes the name
      // this line depends on.
      id = R.id.progressIndicator;
      // The cast throws ClassCastException if the view with this id is not a
      // CircularProgressIndicator.
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_card_create;
      TextView tvCardCreate = (TextView) rootView.findViewById(id);
      if (tvCardCreate == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = (TextView) rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so the layout's top element must be one.
      return new ItemSimpleIdeaBinding((ConstraintLayout) rootView, ivIdeaStatus, progressIndicator,
          tvCardCreate, tvCardTitle, tvProgress);
    }
    // Turns the failing int id into its resource name, giving a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
