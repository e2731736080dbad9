/*
 * Wraps one inflated item_one_action layout so callers reach its ten child views through typed
 * final fields instead of repeated findViewById calls. Either inflate overload loads the layout
 * and hands the root to bind. bind looks each child up once, in a fixed order, and fails on the
 * first id it cannot find. The private constructor only stores what bind found. The root must be a
 * ConstraintLayout, since bind casts it to that type and getRoot returns it as one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * Instances come only from bind, so every field refers to a view found under the same root and
 * none of them is null.
 */
public final class ItemOneActionBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActionStatus;

  @NonNull
  public final LinearLayout layoutOneAction;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references in the
   * layout rather than to a view of its own.
   */
  @NonNull
  public final Group moreInfoGroup;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvIdeaName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressInfo;

  @NonNull
  public final TextView tvRemainInfo;

  @NonNull
  public final TextView tvRemainTime;

  private ItemOneActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivActionStatus,
      @NonNull LinearLayout layoutOneAction, @NonNull Group moreInfoGroup,
      @NonNull View splitView, @NonNull TextView tvActionName, @NonNull TextView tvIdeaName,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressInfo,
      @NonNull TextView tvRemainInfo, @NonNull TextView tvRemainTime) {
    this.rootView = rootView;
    this.ivActionStatus = ivActionStatus;
    this.layoutOneAction = layoutOneAction;
    this.moreInfoGroup = moreInfoGroup;
    this.splitView = splitView;
    this.tvActionName = tvActionName;
    this.tvIdeaName = tvIdeaName;
    this.tvProgress = tvProgress;
    this.tvProgressInfo = tvProgressInfo;
    this.tvRemainInfo = tvRemainInfo;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // from that parent, while the adding is left to the next step. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_one_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneActionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still holds the id that
    // failed. For example, if tv_progress is absent, the break comes right after id is set to
    // R.id.tv_progress, and the exception names that view. Only the first missing view is
    // reported, so the order of these lookups decides which one that is.
    missingId: {
      id = R.id.iv_action_status;
      ImageView ivActionStatus = (ImageView) rootView.findViewById(id);
      if (ivActionStatus == null) {
        break missingId;
      }

      id = R.id.layout_one_action;
      LinearLayout layoutOneAction = (LinearLayout) rootView.findViewById(id);
      if (layoutOneAction == null) {
        break missingId;
      }

      id = R.id.more_info_group;
      Group moreInfoGroup = (Group) rootView.findViewById(id);
      if (moreInfoGroup == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView tvActionName = (TextView) rootView.findViewById(id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tv_idea_name;
      TextView tvIdeaName = (TextView) rootView.findViewById(id);
      if (tvIdeaName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_info;
      TextView tvProgressInfo = (TextView) rootView.findViewById(id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      id = R.id.tv_remain_info;
      TextView tvRemainInfo = (TextView) rootView.findViewById(id);
      if (tvRemainInfo == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = (TextView) rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemOneActionBinding((ConstraintLayout) rootView, ivActionStatus, layoutOneAction,
          moreInfoGroup, splitView, tvActionName, tvIdeaName, tvProgress, tvProgressInfo,
          tvRemainInfo, tvRemainTime);
    }
    // getResourceName turns the int id back into its resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
