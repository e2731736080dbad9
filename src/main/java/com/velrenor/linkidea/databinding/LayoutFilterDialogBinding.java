/*
 * Connects the views of layout_filter_dialog to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up four FrameLayouts, four RadioButtons, the Flow helper and
 * the title TextView by ID, then passes them with the root to the private constructor. Every
 * lookup must succeed or bind throws, so a returned binding never holds a null view. bind casts
 * the root to ConstraintLayout, so the layout's top view must be one.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class LayoutFilterDialogBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameAll;

  @NonNull
  public final FrameLayout frameDoing;

  @NonNull
  public final FrameLayout frameDone;

  @NonNull
  public final FrameLayout frameOverDue;

  @NonNull
  public final RadioButton statusAll;

  @NonNull
  public final RadioButton statusFinish;

  @NonNull
  public final Flow statusFlow;

  @NonNull
  public final RadioButton statusInProgress;

  @NonNull
  public final RadioButton statusOverDue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so each field is set once and is never
   * null.
   */
  private LayoutFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameAll, @NonNull FrameLayout frameDoing,
      @NonNull FrameLayout frameDone, @NonNull FrameLayout frameOverDue,
      @NonNull RadioButton statusAll, @NonNull RadioButton statusFinish, @NonNull Flow statusFlow,
      @NonNull RadioButton statusInProgress, @NonNull RadioButton statusOverDue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameAll = frameAll;
    this.frameDoing = frameDoing;
    this.frameDone = frameDone;
    this.frameOverDue = frameOverDue;
    this.statusAll = statusAll;
    this.statusFinish = statusFinish;
    this.statusFlow = statusFlow;
    this.statusInProgress = statusInProgress;
    this.statusOverDue = statusOverDue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is left to the step below.
    View root = inflater.inflate(R.layout.layout_filter_dialog, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the
    // view that was absent. Lookups run in this fixed order and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.frame_all;
      FrameLayout frameAll = rootView.findViewById(id);
      if (frameAll == null) {
        break missingId;
      }

      id = R.id.frame_doing;
      FrameLayout frameDoing = rootView.findViewById(id);
      if (frameDoing == null) {
        break missingId;
      }

      id = R.id.frame_done;
      FrameLayout frameDone = rootView.findViewById(id);
      if (frameDone == null) {
        break missingId;
      }

      id = R.id.frame_over_due;
      FrameLayout frameOverDue = rootView.findViewById(id);
      if (frameOverDue == null) {
        break missingId;
      }

      id = R.id.status_all;
      RadioButton statusAll = rootView.findViewById(id);
      if (statusAll == null) {
        break missingId;
      }

      id = R.id.status_finish;
      RadioButton statusFinish = rootView.findViewById(id);
      if (statusFinish == null) {
        break missingId;
      }

      id = R.id.status_flow;
      Flow statusFlow = rootView.findViewById(id);
      if (statusFlow == null) {
        break missingId;
      }

      id = R.id.status_in_progress;
      RadioButton statusInProgress = rootView.findViewById(id);
      if (statusInProgress == null) {
        break missingId;
      }

      id = R.id.status_over_due;
      RadioButton statusOverDue = rootView.findViewById(id);
      if (statusOverDue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // ID was found.
      return new LayoutFilterDialogBinding((ConstraintLayout) rootView, frameAll, frameDoing,
          frameDone, frameOverDue, statusAll, statusFinish, statusFlow, statusInProgress,
          statusOverDue, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
