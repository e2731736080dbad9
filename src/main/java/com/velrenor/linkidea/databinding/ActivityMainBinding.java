/*
 * Binds the activity_main layout to typed references for its root ConstraintLayout, a ViewPager2,
 * a plain View, and several ImageView, TextView, FrameLayout and LinearLayout children. Both
 * inflate overloads end in bind, which looks up each ID beneath the given root in a fixed order.
 * When all are found, bind builds the object through the private constructor; otherwise it throws
 * with the resource name of the first missing ID. The object keeps the references it found and
 * never looks them up again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velrenor.linkidea.R;

/**
 * Holds references only; it switches no pages and handles no clicks, so all of that is done by
 * code that reads these fields.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnalysis;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivDoing;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final FrameLayout layoutAnalysis;

  @NonNull
  public final FrameLayout layoutDoing;

  /**
   * layout_follow and layout_navigation are LinearLayouts, while the other layout_ containers are
   * FrameLayouts; a layout element of another class under these IDs fails the cast in bind.
   */
  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutNavigation;

  @NonNull
  public final FrameLayout layoutPersonal;

  /**
   * androidx ViewPager2; the older ViewPager is not a subclass of it, so a ViewPager under
   * R.id.main_viewpager would throw ClassCastException in bind.
   */
  @NonNull
  public final ViewPager2 mainViewpager;

  /**
   * Typed as plain View, so any view class under R.id.split_view passes the lookup; bind checks
   * only that it is present.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvDoing;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvPersonal;

  /**
   * Only bind calls this, after checking each view for null; the constructor only stores the
   * references.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnalysis,
      @NonNull ImageView ivCreate, @NonNull ImageView ivDoing, @NonNull ImageView ivFollow,
      @NonNull ImageView ivPersonal, @NonNull FrameLayout layoutAnalysis,
      @NonNull FrameLayout layoutDoing, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutNavigation, @NonNull FrameLayout layoutPersonal,
      @NonNull ViewPager2 mainViewpager, @NonNull View splitView, @NonNull TextView tvAnalysis,
      @NonNull TextView tvDoing, @NonNull TextView tvFollow, @NonNull TextView tvPersonal) {
    this.rootView = rootView;
    this.ivAnalysis = ivAnalysis;
    this.ivCreate = ivCreate;
    this.ivDoing = ivDoing;
    this.ivFollow = ivFollow;
    this.ivPersonal = ivPersonal;
    this.layoutAnalysis = layoutAnalysis;
    this.layoutDoing = layoutDoing;
    this.layoutFollow = layoutFollow;
    this.layoutNavigation = layoutNavigation;
    this.layoutPersonal = layoutPersonal;
    this.mainViewpager = mainViewpager;
    this.splitView = splitView;
    this.tvAnalysis = tvAnalysis;
    this.tvDoing = tvDoing;
    this.tvFollow = tvFollow;
    this.tvPersonal = tvPersonal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view object that bind received, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root, not the parent; that root
    // is what bind searches and then casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true value needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A full pass returns from inside this block; only a break reaches the code after it, and id
    // then holds the ID that was not found.
    missingId: {
      id = R.id.iv_analysis;
      // Each assignment casts the generic findViewById result, so a view found under the ID with
      // the wrong class throws ClassCastException here rather than being reported as missing.
      ImageView ivAnalysis = rootView.findViewById(id);
      if (ivAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = rootView.findViewById(id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_doing;
      ImageView ivDoing = rootView.findViewById(id);
      if (ivDoing == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      ImageView ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.layout_analysis;
      FrameLayout layoutAnalysis = rootView.findViewById(id);
      if (layoutAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_doing;
      FrameLayout layoutDoing = rootView.findViewById(id);
      if (layoutDoing == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = rootView.findViewById(id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_navigation;
      LinearLayout layoutNavigation = rootView.findViewById(id);
      if (layoutNavigation == null) {
        break missingId;
      }

      id = R.id.layout_personal;
      FrameLayout layoutPersonal = rootView.findViewById(id);
      if (layoutPersonal == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager2 mainViewpager = rootView.findViewById(id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_analysis;
      TextView tvAnalysis = rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_doing;
      TextView tvDoing = rootView.findViewById(id);
      if (tvDoing == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = rootView.findViewById(id);
      if (tvPersonal == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout itself, even though the
      // children may sit at any depth beneath it.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivAnalysis, ivCreate, ivDoing,
          ivFollow, ivPersonal, layoutAnalysis, layoutDoing, layoutFollow, layoutNavigation,
          layoutPersonal, mainViewpager, splitView, tvAnalysis, tvDoing, tvFollow, tvPersonal);
    }
    // If every view up to main_viewpager exists but split_view is missing, id is R.id.split_view
    // when the break happens. The message names split_view, and the four text views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
