/*
 * Holds references to the views of the fragment_follow layout, including a nested
 * LayoutListEmptyBinding for an included layout. inflate creates the tree and bind finds each
 * required id in order, throwing with the first absent id's name. If every id is found, the
 * private constructor stores the results.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.velrenor.linkidea.R;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SpringDotsIndicator comes from the dotsindicator library; bind only finds and stores it and
   * does not connect it to followViewPager.
   */
  @NonNull
  public final SpringDotsIndicator dotIndicator;

  /**
   * A binding object rather than a view: bind finds the included layout's root under empty_include
   * and wraps it with LayoutListEmptyBinding.bind, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final LayoutListEmptyBinding emptyInclude;

  @NonNull
  public final ViewPager2 followViewPager;

  @NonNull
  public final TextView toolbarFollow;

  @NonNull
  public final TextView tvFollowDesc;

  private FragmentFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpringDotsIndicator dotIndicator, @NonNull LayoutListEmptyBinding emptyInclude,
      @NonNull ViewPager2 followViewPager, @NonNull TextView toolbarFollow,
      @NonNull TextView tvFollowDesc) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.emptyInclude = emptyInclude;
    this.followViewPager = followViewPager;
    this.toolbarFollow = toolbarFollow;
    this.tvFollowDesc = tvFollowDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dotIndicator;
      SpringDotsIndicator dotIndicator = (SpringDotsIndicator) rootView.findViewById(id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.empty_include;
      // Kept as a plain View because only its presence is checked here; typed access comes from
      // the nested binding built next.
      View emptyInclude = rootView.findViewById(id);
      if (emptyInclude == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested binding is created even when a later id
      // such as follow_viewPager is absent and bind then throws.
      LayoutListEmptyBinding binding_emptyInclude = LayoutListEmptyBinding.bind(emptyInclude);

      id = R.id.follow_viewPager;
      ViewPager2 followViewPager = (ViewPager2) rootView.findViewById(id);
      if (followViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_follow;
      TextView toolbarFollow = (TextView) rootView.findViewById(id);
      if (toolbarFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_desc;
      TextView tvFollowDesc = (TextView) rootView.findViewById(id);
      if (tvFollowDesc == null) {
        break missingId;
      }

      // Passes the nested binding, not the View found under empty_include, which this class does
      // not keep itself.
      return new FragmentFollowBinding((ConstraintLayout) rootView, dotIndicator,
          binding_emptyInclude, followViewPager, toolbarFollow, tvFollowDesc);
    }
    // Same failure path as the other ids: the reported name comes from the constant assigned just
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
