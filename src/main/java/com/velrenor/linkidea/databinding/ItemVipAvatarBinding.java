/*
 * Wraps the item_vip_avatar layout so callers get its root FrameLayout and its avatar and check
 * ImageViews as typed fields instead of repeated lookups. Both inflate overloads lead to the same
 * path: the layout is inflated unattached, optionally added to a parent, then passed to bind,
 * which finds each child by ID and builds the instance.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemVipAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView check;

  /**
   * Private so instances come only from bind, after both child lookups have succeeded.
   */
  private ItemVipAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView check) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves id on the first view
    // not found, e.g. a missing check view puts R.id.check's resource name in the message.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemVipAvatarBinding((FrameLayout) rootView, avatar, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
