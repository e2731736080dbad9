/*
 * Binds the item_toy_locking layout: a ConstraintLayout root holding a KonfettiView and four text
 * views, including one referenced as unlockBtn. inflate loads the layout and passes its root to
 * bind. bind looks each child up once, in a fixed order, and throws on the first that is missing.
 * The constructor stores the results, so callers can reach the KonfettiView and the texts directly
 * from the binding's fields.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ItemToyLockingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cannotUnlock;

  /**
   * A KonfettiView from the imported konfetti library, found by id like the other children.
   */
  @NonNull
  public final KonfettiView konfetti;

  @NonNull
  public final TextView unlockBtn;

  @NonNull
  public final TextView unlockCondition;

  @NonNull
  public final TextView waitingTv;

  private ItemToyLockingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cannotUnlock, @NonNull KonfettiView konfetti, @NonNull TextView unlockBtn,
      @NonNull TextView unlockCondition, @NonNull TextView waitingTv) {
    this.rootView = rootView;
    this.cannotUnlock = cannotUnlock;
    this.konfetti = konfetti;
    this.unlockBtn = unlockBtn;
    this.unlockCondition = unlockCondition;
    this.waitingTv = waitingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToyLockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToyLockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root and must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_toy_locking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToyLockingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null result from any of the five lookups breaks out with id still set to that view's id;
    // the return is reached only when all of them succeed.
    missingId: {
      id = R.id.cannot_unlock;
      TextView cannotUnlock = (TextView) rootView.findViewById(id);
      if (cannotUnlock == null) {
        break missingId;
      }

      id = R.id.konfetti;
      // The cast throws ClassCastException if the view with id konfetti is not a KonfettiView.
      KonfettiView konfetti = (KonfettiView) rootView.findViewById(id);
      if (konfetti == null) {
        break missingId;
      }

      id = R.id.unlock_btn;
      TextView unlockBtn = (TextView) rootView.findViewById(id);
      if (unlockBtn == null) {
        break missingId;
      }

      id = R.id.unlock_condition;
      TextView unlockCondition = (TextView) rootView.findViewById(id);
      if (unlockCondition == null) {
        break missingId;
      }

      id = R.id.waiting_tv;
      TextView waitingTv = (TextView) rootView.findViewById(id);
      if (waitingTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one for the
      // binding to be built.
      return new ItemToyLockingBinding((ConstraintLayout) rootView, cannotUnlock, konfetti,
          unlockBtn, unlockCondition, waitingTv);
    }
    // Converts the missing view's int id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
