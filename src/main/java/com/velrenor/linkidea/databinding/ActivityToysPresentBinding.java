/*
 * Provides the four required child views of activity_toys_present, including a ViewPager2 and a
 * Toolbar, alongside the ConstraintLayout root. Both inflate overloads go through bind. bind
 * resolves the ids in order and builds the instance only after all are found, and otherwise throws
 * with the first absent id.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velrenor.linkidea.R;

public final class ActivityToysPresentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 toysList;

  @NonNull
  public final Toolbar toysPresentToolbar;

  /**
   * Private and unchecked. bind supplies only non-null views.
   */
  private ActivityToysPresentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 toysList,
      @NonNull Toolbar toysPresentToolbar) {
    this.rootView = rootView;
    this.iv = iv;
    this.toolbarTitle = toolbarTitle;
    this.toysList = toysList;
    this.toysPresentToolbar = toysPresentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToysPresentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToysPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than the parent. A manual attach then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_toys_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToysPresentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With iv present but toys_list absent, the lookups stop at toys_list, toysPresentToolbar is
    // never searched for, and the error names toys_list.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toys_list;
      ViewPager2 toysList = rootView.findViewById(id);
      if (toysList == null) {
        break missingId;
      }

      id = R.id.toysPresentToolbar;
      Toolbar toysPresentToolbar = rootView.findViewById(id);
      if (toysPresentToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityToysPresentBinding((ConstraintLayout) rootView, iv, toolbarTitle, toysList,
          toysPresentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
