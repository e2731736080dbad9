/*
 * Turns the activity_hobby layout into an object that holds typed references to its root
 * ConstraintLayout and its named child views. Both inflate overloads end in bind, so every
 * instance takes the same path: inflate the layout, optionally add it to a parent, then look up
 * each ID beneath the root. bind either finds every view and builds the object through the private
 * constructor, or stops at the first missing ID and throws. The references are final and are set
 * once, so they reflect the view tree as it was when bound.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;
import com.velrenor.linkidea.R;

/**
 * Holds references only and sets no listeners or text, so callers read these public fields instead
 * of calling findViewById again. No field can be null once construction succeeds, because bind
 * rejects a missing view before it reaches the constructor.
 */
public final class ActivityHobbyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarLayout;

  /**
   * Widget from the com.haibin.calendarview library, looked up by R.id.calendarView; the layout
   * element must be that class or a subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout headContainter;

  @NonNull
  public final ConstraintLayout hobbyItem;

  @NonNull
  public final ImageView ivContinuousPunch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHobbyAvatar;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout punchBackground;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so a platform
   * Toolbar under R.id.toolbar would throw ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvContinuousPunch;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPunch;

  @NonNull
  public final TextView tvPunchInfo;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there; the constructor only stores the references.
   */
  private ActivityHobbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull TextView desc, @NonNull FrameLayout headContainter,
      @NonNull ConstraintLayout hobbyItem, @NonNull ImageView ivContinuousPunch,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivHobbyAvatar,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout punchBackground, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvComplete,
      @NonNull TextView tvContinuousPunch, @NonNull TextView tvCreate, @NonNull TextView tvMonth,
      @NonNull TextView tvPunch, @NonNull TextView tvPunchInfo, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.desc = desc;
    this.headContainter = headContainter;
    this.hobbyItem = hobbyItem;
    this.ivContinuousPunch = ivContinuousPunch;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivHobbyAvatar = ivHobbyAvatar;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.punchBackground = punchBackground;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvComplete = tvComplete;
    this.tvContinuousPunch = tvContinuousPunch;
    this.tvCreate = tvCreate;
    this.tvMonth = tvMonth;
    this.tvPunch = tvPunch;
    this.tvPunchInfo = tvPunchInfo;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, already cast, so callers need no cast of
    // their own.
    return rootView;
  }

  @NonNull
  public static ActivityHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes resolve against it; attachToRoot is
    // false so the call returns the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_hobby, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHobbyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A successful pass returns from inside this labelled block, so the code after it runs only
    // after a break, and at that point id holds the ID that was not found.
    missingId: {
      id = R.id.calendar_layout;
      // findViewById is generic, so each assignment casts to the declared type: a view that exists
      // under the ID but has another class throws ClassCastException here instead of being
      // reported as missing.
      ConstraintLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.head_containter;
      FrameLayout headContainter = rootView.findViewById(id);
      if (headContainter == null) {
        break missingId;
      }

      id = R.id.hobby_item;
      ConstraintLayout hobbyItem = rootView.findViewById(id);
      if (hobbyItem == null) {
        break missingId;
      }

      id = R.id.iv_continuous_punch;
      ImageView ivContinuousPunch = rootView.findViewById(id);
      if (ivContinuousPunch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_hobby_avatar;
      ImageView ivHobbyAvatar = rootView.findViewById(id);
      if (ivHobbyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.punch_background;
      LinearLayout punchBackground = rootView.findViewById(id);
      if (punchBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_continuous_punch;
      TextView tvContinuousPunch = rootView.findViewById(id);
      if (tvContinuousPunch == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_punch;
      TextView tvPunch = rootView.findViewById(id);
      if (tvPunch == null) {
        break missingId;
      }

      id = R.id.tv_punch_info;
      TextView tvPunchInfo = rootView.findViewById(id);
      if (tvPunchInfo == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout itself. The lookups
      // search the root and its descendants, so child views may sit at any depth.
      return new ActivityHobbyBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          desc, headContainter, hobbyItem, ivContinuousPunch, ivDelete, ivEdit, ivHobbyAvatar,
          ivLeftArrow, ivRightArrow, punchBackground, title, toolbar, toolbarTitle, tvComplete,
          tvContinuousPunch, tvCreate, tvMonth, tvPunch, tvPunchInfo, tvYear);
    }
    // Example: if calendar_layout and calendarView are found but desc is not, id still holds
    // R.id.desc, and getResourceName yields a name of the form package:id/desc. Only the first
    // missing ID in lookup order is reported; later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
