/*
 * Wraps the item_time_section layout, whose root is the single TextView, so the same view is
 * stored both as the root and as tvSectionTime.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemTimeSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSectionTime;

  private ItemTimeSectionBinding(@NonNull TextView rootView, @NonNull TextView tvSectionTime) {
    this.rootView = rootView;
    this.tvSectionTime = tvSectionTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.item_time_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSectionBinding bind(@NonNull View rootView) {
    // With nothing to look up below the root, this null check is the only failure this bind
    // reports by message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The section text is the root itself; a root that is not a TextView throws ClassCastException
    // here.
    TextView tvSectionTime = (TextView) rootView;

    return new ItemTimeSectionBinding((TextView) rootView, tvSectionTime);
  }
}
