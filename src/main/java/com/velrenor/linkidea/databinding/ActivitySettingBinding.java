/*
 * Binds the activity_setting layout, whose root is a LinearLayout, to one final field per required
 * view: three plain views, nine LinearLayout rows, a Toolbar and two TextViews. An instance comes
 * from either inflate overload, which inflates and then delegates to bind, or from calling bind
 * directly on a root that is already inflated. bind checks the ids one after another and
 * constructs the object only when all fifteen are found. A missing one ends the search and raises
 * an exception that names it.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching both the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first three fields are declared as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View accountRedPoint;

  @NonNull
  public final View dataRedPoint;

  @NonNull
  public final View donateSplit;

  @NonNull
  public final LinearLayout settingAbout;

  @NonNull
  public final LinearLayout settingAccount;

  @NonNull
  public final LinearLayout settingAdvise;

  @NonNull
  public final LinearLayout settingDataExport;

  @NonNull
  public final LinearLayout settingDonate;

  @NonNull
  public final LinearLayout settingNotification;

  @NonNull
  public final LinearLayout settingPrivacy;

  @NonNull
  public final LinearLayout settingPrompt;

  @NonNull
  public final LinearLayout settingProtocol;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only caller. Arguments are stored as given, since bind has already
   * rejected any null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull View accountRedPoint,
      @NonNull View dataRedPoint, @NonNull View donateSplit, @NonNull LinearLayout settingAbout,
      @NonNull LinearLayout settingAccount, @NonNull LinearLayout settingAdvise,
      @NonNull LinearLayout settingDataExport, @NonNull LinearLayout settingDonate,
      @NonNull LinearLayout settingNotification, @NonNull LinearLayout settingPrivacy,
      @NonNull LinearLayout settingPrompt, @NonNull LinearLayout settingProtocol,
      @NonNull Toolbar settingToolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.accountRedPoint = accountRedPoint;
    this.dataRedPoint = dataRedPoint;
    this.donateSplit = donateSplit;
    this.settingAbout = settingAbout;
    this.settingAccount = settingAccount;
    this.settingAdvise = settingAdvise;
    this.settingDataExport = settingDataExport;
    this.settingDonate = settingDonate;
    this.settingNotification = settingNotification;
    this.settingPrivacy = settingPrivacy;
    this.settingPrompt = settingPrompt;
    this.settingProtocol = settingProtocol;
    this.settingToolbar = settingToolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout and returns the root that bind
   * was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout attributes and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value for bind. When attachToParent is true, a
    // null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If setting_privacy were missing, the block would exit there, setting_prompt and later ids
    // would never be looked up, and the message would name setting_privacy.
    missingId: {
      id = R.id.account_red_point;
      View accountRedPoint = rootView.findViewById(id);
      if (accountRedPoint == null) {
        break missingId;
      }

      id = R.id.data_red_point;
      View dataRedPoint = rootView.findViewById(id);
      if (dataRedPoint == null) {
        break missingId;
      }

      id = R.id.donate_split;
      View donateSplit = rootView.findViewById(id);
      if (donateSplit == null) {
        break missingId;
      }

      id = R.id.setting_about;
      LinearLayout settingAbout = rootView.findViewById(id);
      if (settingAbout == null) {
        break missingId;
      }

      id = R.id.setting_account;
      LinearLayout settingAccount = rootView.findViewById(id);
      if (settingAccount == null) {
        break missingId;
      }

      id = R.id.setting_advise;
      LinearLayout settingAdvise = rootView.findViewById(id);
      if (settingAdvise == null) {
        break missingId;
      }

      id = R.id.setting_data_export;
      LinearLayout settingDataExport = rootView.findViewById(id);
      if (settingDataExport == null) {
        break missingId;
      }

      id = R.id.setting_donate;
      LinearLayout settingDonate = rootView.findViewById(id);
      if (settingDonate == null) {
        break missingId;
      }

      id = R.id.setting_notification;
      LinearLayout settingNotification = rootView.findViewById(id);
      if (settingNotification == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      LinearLayout settingPrivacy = rootView.findViewById(id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_prompt;
      LinearLayout settingPrompt = rootView.findViewById(id);
      if (settingPrompt == null) {
        break missingId;
      }

      id = R.id.setting_protocol;
      LinearLayout settingProtocol = rootView.findViewById(id);
      if (settingProtocol == null) {
        break missingId;
      }

      id = R.id.settingToolbar;
      Toolbar settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, accountRedPoint, dataRedPoint,
          donateSplit, settingAbout, settingAccount, settingAdvise, settingDataExport, settingDonate,
          settingNotification, settingPrivacy, settingPrompt, settingProtocol, settingToolbar,
          toolbarTitle, tvVersion);
    }
    // Converts the numeric id into its resource name, so the message identifies the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
