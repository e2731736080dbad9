/*
 * Ties the activity_wechat_qrcode layout to its FrameLayout root, a support_btn text view and a
 * CenterTitleToolbar. inflate creates the tree and may add it to a parent, then bind resolves both
 * children by ID and passes them to the private constructor. If either child is absent, no binding
 * is built and a NullPointerException names the ID.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordania.baseui.CenterTitleToolbar;
import com.velrenor.linkidea.R;

public final class ActivityWechatQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView supportBtn;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private ActivityWechatQrcodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView supportBtn, @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.supportBtn = supportBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached here, so bind receives the
    // inflated root rather than parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wechat_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatQrcodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.support_btn;
      TextView supportBtn = rootView.findViewById(id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityWechatQrcodeBinding((FrameLayout) rootView, supportBtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
