/*
 * Binds the item_vip_user_avatar layout to a FrameLayout root, a RoundImageView avatar and an
 * ImageView check. Callers either inflate through one of the two inflate methods or hand an
 * existing view to bind; both paths end in bind, which resolves the two children by ID and throws
 * with the resource name of whichever is missing first.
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

import com.nordania.baseui.RoundImageView;
import com.velrenor.linkidea.R;

public final class ItemVipUserAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView check;

  /**
   * Kept private so that only bind, which has checked both children, can create a binding.
   */
  private ItemVipUserAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView avatar, @NonNull ImageView check) {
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
  public static ItemVipUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that adding it stays under attachToParent's control; a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_vip_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The avatar lookup is typed as RoundImageView, so the view with this ID must be that class or
    // the assignment throws ClassCastException.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // id is overwritten just before this lookup so that, if it fails, the message below names
      // R.id.check rather than R.id.avatar.
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      return new ItemVipUserAvatarBinding((FrameLayout) rootView, avatar, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
