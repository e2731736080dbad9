/*
 * Binds the fragment_more_status layout, a ConstraintLayout root that contains a RecyclerView with
 * id status_recycleView. inflate passes the inflated root to bind. bind exposes the root twice,
 * through getRoot and the constraintLayout field, and looks up only the RecyclerView. A missing
 * RecyclerView ends in a NullPointerException naming its id.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class FragmentMoreStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView statusRecycleView;

  private FragmentMoreStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView statusRecycleView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.statusRecycleView = statusRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the ConstraintLayout root, which bind
    // casts, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_more_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is used here without a lookup, so it cannot be missing. This line runs
      // before id is first set, so a ClassCastException here bypasses the missing-id path
      // entirely.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.status_recycleView;
      RecyclerView statusRecycleView = rootView.findViewById(id);
      if (statusRecycleView == null) {
        break missingId;
      }

      return new FragmentMoreStatusBinding((ConstraintLayout) rootView, constraintLayout,
          statusRecycleView);
    }
    // The only break follows the status_recycleView assignment, so id is always set when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
