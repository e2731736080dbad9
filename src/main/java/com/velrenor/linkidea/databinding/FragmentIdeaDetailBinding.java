/*
 * Binds the fragment_idea_detail layout: a toolbar and its title, an IdeaCardView, a RecyclerView
 * of actions and two description text views, all under a ConstraintLayout root. inflate builds the
 * view tree and hands it to bind. bind looks up six children by id in a fixed order and throws at
 * the first one it does not find, so a returned binding has every field set. The root is exposed
 * twice, through getRoot and through detailContainer.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;
import com.velrenor.linkidea.view.IdeaCardView;

public final class FragmentIdeaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actionRecycleView;

  @NonNull
  public final Toolbar allIdeaToolbar;

  /**
   * This is the same object as rootView; bind takes it from the root and does no lookup for it.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final IdeaCardView ideaView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  private FragmentIdeaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionRecycleView, @NonNull Toolbar allIdeaToolbar,
      @NonNull ConstraintLayout detailContainer, @NonNull IdeaCardView ideaView,
      @NonNull TextView toolbarTitle, @NonNull TextView tvDesc, @NonNull TextView tvDescTitle) {
    this.rootView = rootView;
    this.actionRecycleView = actionRecycleView;
    this.allIdeaToolbar = allIdeaToolbar;
    this.detailContainer = detailContainer;
    this.ideaView = ideaView;
    this.toolbarTitle = toolbarTitle;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when a parent is
    // given, and bind relies on that.
    View root = inflater.inflate(R.layout.fragment_idea_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child stops the chain. For example, if tv_desc is absent, the block exits
    // with id equal to R.id.tv_desc, and the tv_desc_title lookup never runs.
    missingId: {
      id = R.id.actionRecycleView;
      RecyclerView actionRecycleView = rootView.findViewById(id);
      if (actionRecycleView == null) {
        break missingId;
      }

      id = R.id.allIdeaToolbar;
      Toolbar allIdeaToolbar = rootView.findViewById(id);
      if (allIdeaToolbar == null) {
        break missingId;
      }

      // This step casts the root instead of searching it, so it cannot fail the null check and
      // leaves id unchanged. A root that is not a ConstraintLayout throws ClassCastException here,
      // before the remaining lookups.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.ideaView;
      IdeaCardView ideaView = rootView.findViewById(id);
      if (ideaView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = rootView.findViewById(id);
      if (tvDescTitle == null) {
        break missingId;
      }

      return new FragmentIdeaDetailBinding((ConstraintLayout) rootView, actionRecycleView,
          allIdeaToolbar, detailContainer, ideaView, toolbarTitle, tvDesc, tvDescTitle);
    }
    // This line is reached only through a break, so id is always set to a real lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
