/*
 * Gives typed access to the item_vip_power layout: a FrameLayout root holding an ImageView and a
 * title TextView. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and pass the root to bind. bind resolves both children by ID and fails
 * fast with the missing ID's resource name if either is absent.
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
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ItemVipPowerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHobbyAvatar;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so every field is already checked non-null when it is stored.
   */
  private ItemVipPowerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHobbyAvatar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivHobbyAvatar = ivHobbyAvatar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent still provides layout
    // params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_vip_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPowerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id always holds the ID being searched, so the exception after
    // this block names the first missing view, e.g. R.id.title when only the image is present.
    missingId: {
      id = R.id.iv_hobby_avatar;
      ImageView ivHobbyAvatar = rootView.findViewById(id);
      if (ivHobbyAvatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemVipPowerBinding((FrameLayout) rootView, ivHobbyAvatar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
