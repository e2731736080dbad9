/*
 * Ties the activity_vip layout to nineteen typed child views plus its NestedScrollView root.
 * inflate creates the tree from R.layout.activity_vip and may add it to a parent; either way the
 * root goes to bind. bind resolves every child by ID in a fixed order and only then calls the
 * private constructor. Callers that already hold an inflated tree can call bind directly. All
 * fields are final and the views are public, so later code reads them straight from the binding
 * object.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordania.baseui.RoundImageView;
import com.velrenor.linkidea.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alipayBtn;

  @NonNull
  public final ImageView alipayChosen;

  @NonNull
  public final TextView purchaseBtn;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final View split;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final RoundImageView userAvatar;

  @NonNull
  public final View userBg;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final TextView vipExpired;

  @NonNull
  public final TextView vipPolicy;

  @NonNull
  public final RecyclerView vipPowerRecycler;

  @NonNull
  public final TextView wechatBtn;

  @NonNull
  public final ImageView wechatChosen;

  /**
   * Reached only from bind, after all nineteen lookups have succeeded, so none of these arguments
   * is null there.
   */
  private ActivityVipBinding(@NonNull NestedScrollView rootView, @NonNull TextView alipayBtn,
      @NonNull ImageView alipayChosen, @NonNull TextView purchaseBtn,
      @NonNull LinearLayout scrollContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull Space spacer, @NonNull View split, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ImageView topBg, @NonNull RoundImageView userAvatar,
      @NonNull View userBg, @NonNull TextView vipDesc, @NonNull TextView vipExpired,
      @NonNull TextView vipPolicy, @NonNull RecyclerView vipPowerRecycler,
      @NonNull TextView wechatBtn, @NonNull ImageView wechatChosen) {
    this.rootView = rootView;
    this.alipayBtn = alipayBtn;
    this.alipayChosen = alipayChosen;
    this.purchaseBtn = purchaseBtn;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.split = split;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topBg = topBg;
    this.userAvatar = userAvatar;
    this.userBg = userBg;
    this.vipDesc = vipDesc;
    this.vipExpired = vipExpired;
    this.vipPolicy = vipPolicy;
    this.vipPowerRecycler = vipPowerRecycler;
    this.wechatBtn = wechatBtn;
    this.wechatChosen = wechatChosen;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root on every call, and every public field is this view or a view found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent: nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attachment waits
    // for addView below, so root stays the inflated view instead of becoming the parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order matters for the error text. id is overwritten before each lookup, so the break leaves
    // it holding the first failing ID: if both top_bg and user_bg were absent, top_bg is reported
    // and user_bg is never checked.
    missingId: {
      id = R.id.alipay_btn;
      TextView alipayBtn = rootView.findViewById(id);
      if (alipayBtn == null) {
        break missingId;
      }

      id = R.id.alipay_chosen;
      ImageView alipayChosen = rootView.findViewById(id);
      if (alipayChosen == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      TextView purchaseBtn = rootView.findViewById(id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.split;
      // split is typed as plain View, as is user_bg below, so a view of any class under these IDs
      // binds.
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // The result is cast to the declared type on assignment. A view under user_avatar that is
      // not a RoundImageView therefore fails with ClassCastException instead of the missing-view
      // error.
      RoundImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_bg;
      View userBg = rootView.findViewById(id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = rootView.findViewById(id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_expired;
      TextView vipExpired = rootView.findViewById(id);
      if (vipExpired == null) {
        break missingId;
      }

      id = R.id.vip_policy;
      TextView vipPolicy = rootView.findViewById(id);
      if (vipPolicy == null) {
        break missingId;
      }

      id = R.id.vip_power_recycler;
      RecyclerView vipPowerRecycler = rootView.findViewById(id);
      if (vipPowerRecycler == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      TextView wechatBtn = rootView.findViewById(id);
      if (wechatBtn == null) {
        break missingId;
      }

      id = R.id.wechat_chosen;
      ImageView wechatChosen = rootView.findViewById(id);
      if (wechatChosen == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast needs the layout's root
      // to be a NestedScrollView.
      return new ActivityVipBinding((NestedScrollView) rootView, alipayBtn, alipayChosen,
          purchaseBtn, scrollContainer, scrollView, spacer, split, title, toolbar, toolbarTitle,
          topBg, userAvatar, userBg, vipDesc, vipExpired, vipPolicy, vipPowerRecycler, wechatBtn,
          wechatChosen);
    }
    // The name has the form package:type/entry, for example
    // "com.velrenor.linkidea:id/wechat_chosen".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
