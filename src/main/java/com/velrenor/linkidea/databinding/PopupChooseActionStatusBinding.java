/*
 * Holds typed references to the views of the popup_choose_action_status layout: one Slider, six
 * TextViews and a plain divider View under a LinearLayout root. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every child by id and throws if any one is
 * absent, so a returned binding always has all its fields set. Callers place getRoot() on screen
 * and use the public fields to drive the slider and the status labels.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.velrenor.linkidea.R;

public final class PopupChooseActionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Slider actionSlider;

  @NonNull
  public final TextView ivActionStatus;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDoing;

  @NonNull
  public final TextView tvNotStart;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSplit;

  private PopupChooseActionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Slider actionSlider, @NonNull TextView ivActionStatus, @NonNull TextView tvComplete,
      @NonNull TextView tvDoing, @NonNull TextView tvNotStart, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.actionSlider = actionSlider;
    this.ivActionStatus = ivActionStatus;
    this.tvComplete = tvComplete;
    this.tvDoing = tvDoing;
    this.tvNotStart = tvNotStart;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseActionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have nothing to resolve against, so the
    // root's layout params are not taken from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseActionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, while attaching
    // stays false and is done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_choose_action_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseActionStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // naming the view that failed. The return inside the block runs only when all eight lookups
    // succeed.
    missingId: {
      id = R.id.action_slider;
      Slider actionSlider = rootView.findViewById(R.id.action_slider);
      if (actionSlider == null) {
        break missingId;
      }

      id = R.id.iv_action_status;
      TextView ivActionStatus = rootView.findViewById(R.id.iv_action_status);
      if (ivActionStatus == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(R.id.tv_complete);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_doing;
      TextView tvDoing = rootView.findViewById(R.id.tv_doing);
      if (tvDoing == null) {
        break missingId;
      }

      id = R.id.tv_not_start;
      TextView tvNotStart = rootView.findViewById(R.id.tv_not_start);
      if (tvNotStart == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = rootView.findViewById(R.id.tv_status_desc);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(R.id.view_split);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast means bind needs the layout root to be a LinearLayout; a root of any other type
      // fails here with ClassCastException instead of the missing-view error.
      return new PopupChooseActionStatusBinding((LinearLayout) rootView, actionSlider,
          ivActionStatus, tvComplete, tvDoing, tvNotStart, tvStatusDesc, tvTitle, viewSplit);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tv_doing is reported by a name ending in "id/tv_doing" rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
