/*
 * Binds the fragment_monthly_status layout: a FrameLayout root holding one RecyclerView with the
 * id status_recycleView. inflate turns the layout into a view tree and passes it to bind. bind
 * either returns a binding with both references set or throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class FragmentMonthlyStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView statusRecycleView;

  private FragmentMonthlyStatusBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView statusRecycleView) {
    this.rootView = rootView;
    this.statusRecycleView = statusRecycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root and not the parent; adding
    // the root to the parent, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_monthly_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyStatusBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out through the break is a missing status_recycleView, so
    // that is the only id the error can name.
    missingId: {
      id = R.id.status_recycleView;
      RecyclerView statusRecycleView = rootView.findViewById(id);
      if (statusRecycleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other class throws
      // ClassCastException.
      return new FragmentMonthlyStatusBinding((FrameLayout) rootView, statusRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
