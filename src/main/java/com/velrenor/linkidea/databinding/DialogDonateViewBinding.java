/*
 * Ties the dialog_donate_view layout to its CardView root and three children: the alipay and
 * wechat image views and a cancel text view. The inflate overloads build the tree, may attach it,
 * and then defer to bind. bind requires every child to be present before it calls the private
 * constructor.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class DialogDonateViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alipay;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView wechat;

  private DialogDonateViewBinding(@NonNull CardView rootView, @NonNull ImageView alipay,
      @NonNull TextView cancel, @NonNull ImageView wechat) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.cancel = cancel;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent-derived layout params and no attachment, so the caller
    // places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the returned root is the inflated view. Passing true
    // for attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_donate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonateViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.alipay;
      ImageView alipay = rootView.findViewById(id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // bind accepts only a tree whose root is a CardView; with any other root this cast throws
      // ClassCastException.
      return new DialogDonateViewBinding((CardView) rootView, alipay, cancel, wechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
