/*
 * Binds the fragment_idea_list layout, whose root is itself a RecyclerView. bind performs no child
 * lookups: it casts the given view and stores it both as the root and as ideaRecycleView, so both
 * fields refer to the same object.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class FragmentIdeaListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView ideaRecycleView;

  private FragmentIdeaListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView ideaRecycleView) {
    this.rootView = rootView;
    this.ideaRecycleView = ideaRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Keeping attachToRoot false makes the inflater
    // return the RecyclerView itself instead of the parent.
    View root = inflater.inflate(R.layout.fragment_idea_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaListBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", not later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a cast, not a lookup, so a root of any other class throws ClassCastException.
    RecyclerView ideaRecycleView = (RecyclerView) rootView;

    return new FragmentIdeaListBinding((RecyclerView) rootView, ideaRecycleView);
  }
}
