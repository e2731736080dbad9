/*
 * Holds typed references to the views of the activity_more_status layout, so callers can reach the
 * tab layout, toolbar, pager and title without repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind, which finds each required view by ID and throws on the
 * first one absent. The root must be a ConstraintLayout because bind casts it.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velrenor.linkidea.R;

public final class ActivityMoreStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout statusTabLayout;

  @NonNull
  public final Toolbar statusToolbar;

  @NonNull
  public final ViewPager2 statusViewPager;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMoreStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout statusTabLayout, @NonNull Toolbar statusToolbar,
      @NonNull ViewPager2 statusViewPager, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.statusTabLayout = statusTabLayout;
    this.statusToolbar = statusToolbar;
    this.statusViewPager = statusViewPager;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match it, and attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before checking the result, so breaking out of this block
    // leaves id naming the first missing view; the order of the lookups decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.statusTabLayout;
      TabLayout statusTabLayout = rootView.findViewById(id);
      if (statusTabLayout == null) {
        break missingId;
      }

      id = R.id.statusToolbar;
      Toolbar statusToolbar = rootView.findViewById(id);
      if (statusToolbar == null) {
        break missingId;
      }

      id = R.id.statusViewPager;
      ViewPager2 statusViewPager = rootView.findViewById(id);
      if (statusViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityMoreStatusBinding((ConstraintLayout) rootView, statusTabLayout,
          statusToolbar, statusViewPager, toolbarTitle);
    }
    // Reached only through a break, turning the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
