/*
 * Gives typed access to the eight required child views of the activity_parts_warehouse layout,
 * plus its ConstraintLayout root. Either inflate overload inflates the layout and passes the
 * result to bind. bind looks up each id in turn and builds the immutable instance through the
 * private constructor only if all are present. Otherwise it throws, naming the first missing id.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ActivityPartsWarehouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout compositeBtn;

  @NonNull
  public final RecyclerView partsList;

  @NonNull
  public final Toolbar partsWarehouseToolbar;

  @NonNull
  public final ImageView questionIV;

  @NonNull
  public final TextView testEmptyPart;

  @NonNull
  public final TextView testFullPart;

  @NonNull
  public final ImageView testLockToys;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each reference without checks, because bind has already made sure none is null.
   */
  private ActivityPartsWarehouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout compositeBtn, @NonNull RecyclerView partsList,
      @NonNull Toolbar partsWarehouseToolbar, @NonNull ImageView questionIV,
      @NonNull TextView testEmptyPart, @NonNull TextView testFullPart,
      @NonNull ImageView testLockToys, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.compositeBtn = compositeBtn;
    this.partsList = partsList;
    this.partsWarehouseToolbar = partsWarehouseToolbar;
    this.questionIV = questionIV;
    this.testEmptyPart = testEmptyPart;
    this.testFullPart = testFullPart;
    this.testLockToys = testLockToys;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartsWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root itself. Attaching is then
   * done by hand, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityPartsWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parts_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartsWarehouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so with parts_list and toolbar_title both absent, the exception
    // names parts_list and the later ids are never searched.
    missingId: {
      id = R.id.compositeBtn;
      FrameLayout compositeBtn = rootView.findViewById(id);
      if (compositeBtn == null) {
        break missingId;
      }

      id = R.id.parts_list;
      RecyclerView partsList = rootView.findViewById(id);
      if (partsList == null) {
        break missingId;
      }

      id = R.id.partsWarehouseToolbar;
      Toolbar partsWarehouseToolbar = rootView.findViewById(id);
      if (partsWarehouseToolbar == null) {
        break missingId;
      }

      id = R.id.questionIV;
      ImageView questionIV = rootView.findViewById(id);
      if (questionIV == null) {
        break missingId;
      }

      id = R.id.test_empty_part;
      TextView testEmptyPart = rootView.findViewById(id);
      if (testEmptyPart == null) {
        break missingId;
      }

      id = R.id.test_full_part;
      TextView testFullPart = rootView.findViewById(id);
      if (testFullPart == null) {
        break missingId;
      }

      id = R.id.test_lock_toys;
      ImageView testLockToys = rootView.findViewById(id);
      if (testLockToys == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is a view type other than ConstraintLayout.
      return new ActivityPartsWarehouseBinding((ConstraintLayout) rootView, compositeBtn, partsList,
          partsWarehouseToolbar, questionIV, testEmptyPart, testFullPart, testLockToys,
          toolbarTitle);
    }
    // The resource name replaces the bare integer id in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
