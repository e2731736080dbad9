/*
 * Holds references to the views of the fragment_doing layout, found once by bind after either
 * inflate overload creates the tree. bind checks each required id in turn and throws, naming the
 * first absent one, before the private constructor stores them all. The root itself doubles as
 * layoutDoing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velrenor.linkidea.R;

public final class FragmentDoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout doingTabLayout;

  @NonNull
  public final ViewPager2 doingViewPager;

  @NonNull
  public final ImageView ivAllIdea;

  /**
   * Refers to the same ConstraintLayout object that getRoot returns, since bind takes it from the
   * root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutDoing;

  /**
   * Typed as plain View, so bind accepts a view of any class under red_point without a cast.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView toolbarDoing;

  @NonNull
  public final TextView tvDoingDesc;

  private FragmentDoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout doingTabLayout, @NonNull ViewPager2 doingViewPager,
      @NonNull ImageView ivAllIdea, @NonNull ConstraintLayout layoutDoing, @NonNull View redPoint,
      @NonNull TextView toolbarDoing, @NonNull TextView tvDoingDesc) {
    this.rootView = rootView;
    this.doingTabLayout = doingTabLayout;
    this.doingViewPager = doingViewPager;
    this.ivAllIdea = ivAllIdea;
    this.layoutDoing = layoutDoing;
    this.redPoint = redPoint;
    this.toolbarDoing = toolbarDoing;
    this.tvDoingDesc = tvDoingDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static FragmentDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.doingTabLayout;
      TabLayout doingTabLayout = (TabLayout) rootView.findViewById(id);
      if (doingTabLayout == null) {
        break missingId;
      }

      id = R.id.doing_viewPager;
      ViewPager2 doingViewPager = (ViewPager2) rootView.findViewById(id);
      if (doingViewPager == null) {
        break missingId;
      }

      id = R.id.iv_all_idea;
      ImageView ivAllIdea = (ImageView) rootView.findViewById(id);
      if (ivAllIdea == null) {
        break missingId;
      }

      // No lookup and no update of id here: the root is the view itself, so this step cannot fail
      // on null, but a root that is not a ConstraintLayout throws ClassCastException at this cast
      // before the remaining lookups run.
      ConstraintLayout layoutDoing = (ConstraintLayout) rootView;

      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.toolbar_doing;
      TextView toolbarDoing = (TextView) rootView.findViewById(id);
      if (toolbarDoing == null) {
        break missingId;
      }

      id = R.id.tv_doing_desc;
      TextView tvDoingDesc = (TextView) rootView.findViewById(id);
      if (tvDoingDesc == null) {
        break missingId;
      }

      return new FragmentDoingBinding((ConstraintLayout) rootView, doingTabLayout, doingViewPager,
          ivAllIdea, layoutDoing, redPoint, toolbarDoing, tvDoingDesc);
    }
    // id holds the constant assigned just before the failing check, never anything from the
    // layoutDoing step, because that step does not assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
