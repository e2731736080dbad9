/*
 * Wraps the activity_login layout in an object with typed references to its root ConstraintLayout
 * and its named child views, among them two EditText inputs, a CheckBox and several TextView and
 * ImageView elements. Callers get one through inflate, which loads the layout and may add it to a
 * parent, or through bind on a tree that is already inflated. bind checks every ID in a fixed
 * order, builds the object only when all are found, and otherwise throws, naming the first missing
 * ID.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

/**
 * Registers no listeners and sets no text; every behaviour of the login screen lives in code that
 * uses these final, non-null fields.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView desc;

  /**
   * Declared as TextView, so the layout may put any TextView subclass under this ID, such as a
   * Button; the assignment in bind checks only that.
   */
  @NonNull
  public final TextView getVcBtn;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView phoneCannotUse;

  /**
   * Typed as EditText so callers can read and change the entered text through these references
   * without a cast.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView preBtn;

  @NonNull
  public final ImageView qqBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upPp;

  @NonNull
  public final EditText vcInput;

  @NonNull
  public final ImageView wechatBtn;

  /**
   * Reached only from bind after all the null checks, so none of these arguments is null; the
   * constructor only stores the references.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull CheckBox checkbox, @NonNull TextView countryCode, @NonNull TextView desc,
      @NonNull TextView getVcBtn, @NonNull TextView loginBtn, @NonNull LinearLayout loginLayout,
      @NonNull TextView phoneCannotUse, @NonNull EditText phoneInput,
      @NonNull LinearLayout phoneLayout, @NonNull TextView preBtn, @NonNull ImageView qqBtn,
      @NonNull TextView title, @NonNull TextView upPp, @NonNull EditText vcInput,
      @NonNull ImageView wechatBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.checkbox = checkbox;
    this.countryCode = countryCode;
    this.desc = desc;
    this.getVcBtn = getVcBtn;
    this.loginBtn = loginBtn;
    this.loginLayout = loginLayout;
    this.phoneCannotUse = phoneCannotUse;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.preBtn = preBtn;
    this.qqBtn = qqBtn;
    this.title = title;
    this.upPp = upPp;
    this.vcInput = vcInput;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; because attachToRoot is false, the call returns the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_btn;
      // If the tree holds more than one view with the same ID, findViewById returns just one of
      // them, so each of these IDs is expected to be unique within the layout.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.get_vc_btn;
      TextView getVcBtn = rootView.findViewById(id);
      if (getVcBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.phone_cannot_use;
      TextView phoneCannotUse = rootView.findViewById(id);
      if (phoneCannotUse == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      TextView preBtn = rootView.findViewById(id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.qq_btn;
      ImageView qqBtn = rootView.findViewById(id);
      if (qqBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_pp;
      TextView upPp = rootView.findViewById(id);
      if (upPp == null) {
        break missingId;
      }

      id = R.id.vc_input;
      EditText vcInput = rootView.findViewById(id);
      if (vcInput == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      ImageView wechatBtn = rootView.findViewById(id);
      if (wechatBtn == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; the child lookups may
      // match views at any depth beneath it.
      return new ActivityLoginBinding((ConstraintLayout) rootView, backBtn, checkbox, countryCode,
          desc, getVcBtn, loginBtn, loginLayout, phoneCannotUse, phoneInput, phoneLayout, preBtn,
          qqBtn, title, upPp, vcInput, wechatBtn);
    }
    // For example, if back_btn, checkbox and country_code are present but desc is absent, the
    // fourth check breaks out, id equals R.id.desc, and the message ends with its package:id/desc
    // name. Views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
