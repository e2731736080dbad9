/*
 * Binds the fragment_personal layout: a ConstraintLayout root with twenty-five children found by
 * id. They are image views including one RoundImageView, three fields typed only as View, a Flow
 * helper and four text views. Both inflate overloads end in bind, which looks up each child in
 * turn and either returns a binding with every field set or throws naming the first id not found.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordania.baseui.RoundImageView;
import com.velrenor.linkidea.R;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppstore;

  /**
   * The declared type is enforced in bind. A view under iv_avatar that is not a RoundImageView
   * gets past the null check and then throws ClassCastException at the assignment.
   */
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivDonation;

  @NonNull
  public final ImageView ivFri;

  @NonNull
  public final ImageView ivMon;

  @NonNull
  public final ImageView ivSat;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShareLink;

  @NonNull
  public final ImageView ivStatusMore;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final ImageView ivThu;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final ImageView ivToy;

  @NonNull
  public final ImageView ivTus;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWed;

  /**
   * rpToast, rpToy and rpVip are typed only as View, so bind accepts any view class under those
   * ids. Callers need their own cast to reach widget-specific methods.
   */
  @NonNull
  public final View rpToast;

  @NonNull
  public final View rpToy;

  @NonNull
  public final View rpVip;

  /**
   * Flow is a ConstraintLayout helper rather than a drawn widget, yet bind still requires it to be
   * present like any other child.
   */
  @NonNull
  public final Flow statusFlow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewFunction;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTodayStatus;

  @NonNull
  public final ImageView vipAvatarHead;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. The argument order in bind's call must match this list. Most parameters are
   * ImageView, so a swapped pair would compile and silently bind the wrong views.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppstore, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivDonation, @NonNull ImageView ivFri, @NonNull ImageView ivMon,
      @NonNull ImageView ivSat, @NonNull ImageView ivSetting, @NonNull ImageView ivShareLink,
      @NonNull ImageView ivStatusMore, @NonNull ImageView ivSun, @NonNull ImageView ivThu,
      @NonNull ImageView ivToast, @NonNull ImageView ivToy, @NonNull ImageView ivTus,
      @NonNull ImageView ivVip, @NonNull ImageView ivWed, @NonNull View rpToast,
      @NonNull View rpToy, @NonNull View rpVip, @NonNull Flow statusFlow,
      @NonNull TextView tvName, @NonNull TextView tvNewFunction, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvTodayStatus, @NonNull ImageView vipAvatarHead) {
    this.rootView = rootView;
    this.ivAppstore = ivAppstore;
    this.ivAvatar = ivAvatar;
    this.ivDonation = ivDonation;
    this.ivFri = ivFri;
    this.ivMon = ivMon;
    this.ivSat = ivSat;
    this.ivSetting = ivSetting;
    this.ivShareLink = ivShareLink;
    this.ivStatusMore = ivStatusMore;
    this.ivSun = ivSun;
    this.ivThu = ivThu;
    this.ivToast = ivToast;
    this.ivToy = ivToy;
    this.ivTus = ivTus;
    this.ivVip = ivVip;
    this.ivWed = ivWed;
    this.rpToast = rpToast;
    this.rpToy = rpToy;
    this.rpVip = rpVip;
    this.statusFlow = statusFlow;
    this.tvName = tvName;
    this.tvNewFunction = tvNewFunction;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTodayStatus = tvTodayStatus;
    this.vipAvatarHead = vipAvatarHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToRoot true the inflater would return
    // the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run alphabetically by id name: iv_*, then rp_*, status_flow, tv_* and
    // vip_avatar_head, and each miss breaks out with id still set. For example, if everything
    // through iv_toy is found but iv_tus is missing, id is R.id.iv_tus and the eleven later
    // lookups never run.
    missingId: {
      id = R.id.iv_appstore;
      ImageView ivAppstore = rootView.findViewById(id);
      if (ivAppstore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_donation;
      ImageView ivDonation = rootView.findViewById(id);
      if (ivDonation == null) {
        break missingId;
      }

      id = R.id.iv_fri;
      ImageView ivFri = rootView.findViewById(id);
      if (ivFri == null) {
        break missingId;
      }

      id = R.id.iv_mon;
      ImageView ivMon = rootView.findViewById(id);
      if (ivMon == null) {
        break missingId;
      }

      id = R.id.iv_sat;
      ImageView ivSat = rootView.findViewById(id);
      if (ivSat == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share_link;
      ImageView ivShareLink = rootView.findViewById(id);
      if (ivShareLink == null) {
        break missingId;
      }

      id = R.id.iv_status_more;
      ImageView ivStatusMore = rootView.findViewById(id);
      if (ivStatusMore == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      ImageView ivSun = rootView.findViewById(id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.iv_thu;
      ImageView ivThu = rootView.findViewById(id);
      if (ivThu == null) {
        break missingId;
      }

      id = R.id.iv_toast;
      ImageView ivToast = rootView.findViewById(id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.iv_toy;
      ImageView ivToy = rootView.findViewById(id);
      if (ivToy == null) {
        break missingId;
      }

      id = R.id.iv_tus;
      ImageView ivTus = rootView.findViewById(id);
      if (ivTus == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_wed;
      ImageView ivWed = rootView.findViewById(id);
      if (ivWed == null) {
        break missingId;
      }

      id = R.id.rp_toast;
      View rpToast = rootView.findViewById(id);
      if (rpToast == null) {
        break missingId;
      }

      id = R.id.rp_toy;
      View rpToy = rootView.findViewById(id);
      if (rpToy == null) {
        break missingId;
      }

      id = R.id.rp_vip;
      View rpVip = rootView.findViewById(id);
      if (rpVip == null) {
        break missingId;
      }

      id = R.id.status_flow;
      // The lookup works the same for this helper as for the drawn views; a null result stops
      // binding here.
      Flow statusFlow = rootView.findViewById(id);
      if (statusFlow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_function;
      TextView tvNewFunction = rootView.findViewById(id);
      if (tvNewFunction == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_status;
      TextView tvTodayStatus = rootView.findViewById(id);
      if (tvTodayStatus == null) {
        break missingId;
      }

      id = R.id.vip_avatar_head;
      ImageView vipAvatarHead = rootView.findViewById(id);
      if (vipAvatarHead == null) {
        break missingId;
      }

      // Every argument is already non-null at this point. The only step left that can fail is the
      // ConstraintLayout cast of the root, which throws ClassCastException.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, ivAppstore, ivAvatar,
          ivDonation, ivFri, ivMon, ivSat, ivSetting, ivShareLink, ivStatusMore, ivSun, ivThu,
          ivToast, ivToy, ivTus, ivVip, ivWed, rpToast, rpToy, rpVip, statusFlow, tvName,
          tvNewFunction, tvStatusTitle, tvTodayStatus, vipAvatarHead);
    }
    // This line is reached only through a break. The message joins the fixed text with the full
    // resource name, such as one ending in id/iv_tus for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
