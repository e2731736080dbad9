/*
 * Gives typed access to the widget_follow_idea layout: two ImageViews, four TextViews and the
 * RelativeLayout root. inflate builds the tree and passes it to bind, which finds the six children
 * in order and stops at the first one missing. The root is not looked up, because it is the view
 * passed in, so it is exposed twice: through getRoot() and through the public root field.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class WidgetFollowIdeaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView createIdeaBtn;

  @NonNull
  public final TextView ideaActions;

  @NonNull
  public final TextView ideaCreateTime;

  @NonNull
  public final TextView ideaProgress;

  @NonNull
  public final TextView ideaTitle;

  /**
   * Holds the same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout root;

  private WidgetFollowIdeaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView createIdeaBtn, @NonNull TextView ideaActions,
      @NonNull TextView ideaCreateTime, @NonNull TextView ideaProgress,
      @NonNull TextView ideaTitle, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.createIdeaBtn = createIdeaBtn;
    this.ideaActions = ideaActions;
    this.ideaCreateTime = ideaCreateTime;
    this.ideaProgress = ideaProgress;
    this.ideaTitle = ideaTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFollowIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFollowIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_follow_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFollowIdeaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Six child lookups run in declaration order, and the first null breaks out to the throw with
    // its id.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(R.id.app_icon);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.create_idea_btn;
      ImageView createIdeaBtn = rootView.findViewById(R.id.create_idea_btn);
      if (createIdeaBtn == null) {
        break missingId;
      }

      id = R.id.idea_actions;
      TextView ideaActions = rootView.findViewById(R.id.idea_actions);
      if (ideaActions == null) {
        break missingId;
      }

      id = R.id.idea_create_time;
      TextView ideaCreateTime = rootView.findViewById(R.id.idea_create_time);
      if (ideaCreateTime == null) {
        break missingId;
      }

      id = R.id.idea_progress;
      TextView ideaProgress = rootView.findViewById(R.id.idea_progress);
      if (ideaProgress == null) {
        break missingId;
      }

      id = R.id.idea_title;
      TextView ideaTitle = rootView.findViewById(R.id.idea_title);
      if (ideaTitle == null) {
        break missingId;
      }

      // This is the view passed in, not a found child, so it needs no null check. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new WidgetFollowIdeaBinding((RelativeLayout) rootView, appIcon, createIdeaBtn,
          ideaActions, ideaCreateTime, ideaProgress, ideaTitle, root);
    }
    // The numeric id is turned into its resource name, so the exception names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
