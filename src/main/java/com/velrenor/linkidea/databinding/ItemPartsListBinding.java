/*
 * Binds the item_parts_list layout: a ConstraintLayout root with a title text, a description text
 * and a RecyclerView. inflate loads the layout and passes its root to bind. bind looks the three
 * children up once and throws on the first missing one. Callers then use the RecyclerView field
 * directly, with no further findViewById.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemPartsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partDesc;

  @NonNull
  public final TextView partTitle;

  /**
   * The list view inside this item; this binding only locates it and sets nothing on it.
   */
  @NonNull
  public final RecyclerView partsRecyclerView;

  private ItemPartsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView partDesc,
      @NonNull TextView partTitle, @NonNull RecyclerView partsRecyclerView) {
    this.rootView = rootView;
    this.partDesc = partDesc;
    this.partTitle = partTitle;
    this.partsRecyclerView = partsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it right after
    // inflation.
    View root = inflater.inflate(R.layout.item_parts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break reports exactly the lookup that returned null.
    // Lookups run as part_desc, then part_title, then parts_recycler_view.
    missingId: {
      id = R.id.part_desc;
      TextView partDesc = (TextView) rootView.findViewById(id);
      if (partDesc == null) {
        break missingId;
      }

      id = R.id.part_title;
      TextView partTitle = (TextView) rootView.findViewById(id);
      if (partTitle == null) {
        break missingId;
      }

      id = R.id.parts_recycler_view;
      RecyclerView partsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (partsRecyclerView == null) {
        break missingId;
      }

      // Runs only once all three views were found; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new ItemPartsListBinding((ConstraintLayout) rootView, partDesc, partTitle,
          partsRecyclerView);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
