/*
 * Gives typed access to the layout_action_card layout: a ConstraintLayout root with a circular
 * progress indicator, a status image, six text views, three Barriers and a Group. Callers inflate
 * it through either inflate method or pass an existing view to bind. bind looks up twelve children
 * by ID in a fixed order and stops at the first missing one, throwing a NullPointerException that
 * carries its resource name. The root is exposed twice, as getRoot and as layoutContainer, so both
 * refer to one view.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velrenor.linkidea.R;

public final class LayoutActionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator ideaProgress;

  @NonNull
  public final ImageView ivIdeaStatus;

  /**
   * Not a separate child: bind fills it with the root itself, so changes to it act on the whole
   * card.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * ConstraintLayout Barriers; they are bound like other views and must exist in the layout, or
   * bind fails on their IDs.
   */
  @NonNull
  public final Barrier progressBarrier;

  @NonNull
  public final Barrier progressBarrierBottom;

  @NonNull
  public final Barrier progressBarrierTop;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references in the
   * layout at once.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView tvCardCreate;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDes;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind is the only caller and passes rootView for both rootView and layoutContainer.
   */
  private LayoutActionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator ideaProgress, @NonNull ImageView ivIdeaStatus,
      @NonNull ConstraintLayout layoutContainer, @NonNull Barrier progressBarrier,
      @NonNull Barrier progressBarrierBottom, @NonNull Barrier progressBarrierTop,
      @NonNull Group statusGroup, @NonNull TextView tvCardCreate, @NonNull TextView tvCardTitle,
      @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvStatusDes,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ideaProgress = ideaProgress;
    this.ivIdeaStatus = ivIdeaStatus;
    this.layoutContainer = layoutContainer;
    this.progressBarrier = progressBarrier;
    this.progressBarrierBottom = progressBarrierBottom;
    this.progressBarrierTop = progressBarrierTop;
    this.statusGroup = statusGroup;
    this.tvCardCreate = tvCardCreate;
    this.tvCardTitle = tvCardTitle;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvStatusDes = tvStatusDes;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached and added by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup so a break leaves id on the failed view, e.g. if
    // tv_status is absent, every earlier lookup succeeded and the message names tv_status.
    missingId: {
      id = R.id.idea_progress;
      CircularProgressIndicator ideaProgress = rootView.findViewById(id);
      if (ideaProgress == null) {
        break missingId;
      }

      id = R.id.iv_idea_status;
      ImageView ivIdeaStatus = rootView.findViewById(id);
      if (ivIdeaStatus == null) {
        break missingId;
      }

      // No lookup or id update here: the container is the root, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.progress_barrier;
      Barrier progressBarrier = rootView.findViewById(id);
      if (progressBarrier == null) {
        break missingId;
      }

      id = R.id.progress_barrier_bottom;
      Barrier progressBarrierBottom = rootView.findViewById(id);
      if (progressBarrierBottom == null) {
        break missingId;
      }

      id = R.id.progress_barrier_top;
      Barrier progressBarrierTop = rootView.findViewById(id);
      if (progressBarrierTop == null) {
        break missingId;
      }

      id = R.id.status_group;
      // The Group lookup is checked like the others even though a Group draws nothing, so a layout
      // without status_group cannot be bound.
      Group statusGroup = rootView.findViewById(id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.tv_card_create;
      TextView tvCardCreate = rootView.findViewById(id);
      if (tvCardCreate == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_des;
      TextView tvStatusDes = rootView.findViewById(id);
      if (tvStatusDes == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // All twelve lookups have passed by this point, so every non-null field of the new binding
      // holds a real view.
      return new LayoutActionCardBinding((ConstraintLayout) rootView, ideaProgress, ivIdeaStatus,
          layoutContainer, progressBarrier, progressBarrierBottom, progressBarrierTop, statusGroup,
          tvCardCreate, tvCardTitle, tvProgress, tvStatus, tvStatusDes, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
