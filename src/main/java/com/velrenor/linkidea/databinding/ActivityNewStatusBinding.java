/*
 * Holds typed references to the views of the activity_new_status layout, so callers need no
 * lookups of their own. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up every required id in a fixed order and either fills all fields through the private
 * constructor or throws, naming the first id it could not find. The record-audio area is kept as
 * its own LayoutRecordAudioBinding rather than as a plain view. Nothing is reassigned after
 * construction, so an instance stays tied to the view tree it was built from.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;
import com.velrenor.linkidea.view.CustomRichEditor;

public final class ActivityNewStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to ConstraintLayout, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final Flow buttonFlow;

  @NonNull
  public final TextView buttonPost;

  @NonNull
  public final CustomRichEditor editContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final View gradientLeft;

  @NonNull
  public final View gradientRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvStatus;

  /**
   * Holds a binding for the nested record-audio view, not the view itself, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutRecordAudioBinding stubRecordAudio;

  @NonNull
  public final TextView titleHint;

  @NonNull
  public final ImageButton toolsAlign;

  @NonNull
  public final ImageButton toolsAudio;

  @NonNull
  public final ImageButton toolsBold;

  @NonNull
  public final ImageButton toolsItalic;

  @NonNull
  public final ImageButton toolsPalette;

  @NonNull
  public final LinearLayout toolsPanel;

  @NonNull
  public final ImageButton toolsPicture;

  @NonNull
  public final ImageButton toolsUnderline;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments as given and
   * checks nothing, because bind has already found every view.
   */
  private ActivityNewStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonConfirm,
      @NonNull TextView buttonEdit, @NonNull Flow buttonFlow, @NonNull TextView buttonPost,
      @NonNull CustomRichEditor editContent, @NonNull EditText editTitle,
      @NonNull View gradientLeft, @NonNull View gradientRight, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvStatus, @NonNull LayoutRecordAudioBinding stubRecordAudio,
      @NonNull TextView titleHint, @NonNull ImageButton toolsAlign, @NonNull ImageButton toolsAudio,
      @NonNull ImageButton toolsBold, @NonNull ImageButton toolsItalic,
      @NonNull ImageButton toolsPalette, @NonNull LinearLayout toolsPanel,
      @NonNull ImageButton toolsPicture, @NonNull ImageButton toolsUnderline,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonEdit = buttonEdit;
    this.buttonFlow = buttonFlow;
    this.buttonPost = buttonPost;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.gradientLeft = gradientLeft;
    this.gradientRight = gradientRight;
    this.ivClose = ivClose;
    this.rvStatus = rvStatus;
    this.stubRecordAudio = stubRecordAudio;
    this.titleHint = titleHint;
    this.toolsAlign = toolsAlign;
    this.toolsAudio = toolsAudio;
    this.toolsBold = toolsBold;
    this.toolsItalic = toolsItalic;
    this.toolsPalette = toolsPalette;
    this.toolsPanel = toolsPanel;
    this.toolsPicture = toolsPicture;
    this.toolsUnderline = toolsUnderline;
    this.topBarrier = topBarrier;
  }

  /**
   * Returns the same root view that bind received, narrowed from the View of ViewBinding.getRoot
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityNewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_new_status, parent, false);
    // If attachToParent is true and parent is null, addView fails with NullPointerException, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each findViewById on the root matches the root itself or any descendant. If both tools_align
    // and top_barrier were absent, the block would exit at tools_align because it is checked
    // first, and that is the id reported.
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_edit;
      TextView buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_flow;
      Flow buttonFlow = rootView.findViewById(id);
      if (buttonFlow == null) {
        break missingId;
      }

      id = R.id.button_post;
      TextView buttonPost = rootView.findViewById(id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.edit_content;
      CustomRichEditor editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.gradient_left;
      View gradientLeft = rootView.findViewById(id);
      if (gradientLeft == null) {
        break missingId;
      }

      id = R.id.gradient_right;
      View gradientRight = rootView.findViewById(id);
      if (gradientRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = rootView.findViewById(id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.stub_record_audio;
      View stubRecordAudio = rootView.findViewById(id);
      if (stubRecordAudio == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so this call runs before the
      // remaining ids are looked up.
      LayoutRecordAudioBinding binding_stubRecordAudio = LayoutRecordAudioBinding.bind(stubRecordAudio);

      id = R.id.title_hint;
      TextView titleHint = rootView.findViewById(id);
      if (titleHint == null) {
        break missingId;
      }

      id = R.id.tools_align;
      ImageButton toolsAlign = rootView.findViewById(id);
      if (toolsAlign == null) {
        break missingId;
      }

      id = R.id.tools_audio;
      ImageButton toolsAudio = rootView.findViewById(id);
      if (toolsAudio == null) {
        break missingId;
      }

      id = R.id.tools_bold;
      ImageButton toolsBold = rootView.findViewById(id);
      if (toolsBold == null) {
        break missingId;
      }

      id = R.id.tools_italic;
      ImageButton toolsItalic = rootView.findViewById(id);
      if (toolsItalic == null) {
        break missingId;
      }

      id = R.id.tools_palette;
      ImageButton toolsPalette = rootView.findViewById(id);
      if (toolsPalette == null) {
        break missingId;
      }

      id = R.id.tools_panel;
      LinearLayout toolsPanel = rootView.findViewById(id);
      if (toolsPanel == null) {
        break missingId;
      }

      id = R.id.tools_picture;
      ImageButton toolsPicture = rootView.findViewById(id);
      if (toolsPicture == null) {
        break missingId;
      }

      id = R.id.tools_underline;
      ImageButton toolsUnderline = rootView.findViewById(id);
      if (toolsUnderline == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root is a ConstraintLayout.
      return new ActivityNewStatusBinding((ConstraintLayout) rootView, buttonConfirm, buttonEdit,
          buttonFlow, buttonPost, editContent, editTitle, gradientLeft, gradientRight, ivClose,
          rvStatus, binding_stubRecordAudio, titleHint, toolsAlign, toolsAudio, toolsBold,
          toolsItalic, toolsPalette, toolsPanel, toolsPicture, toolsUnderline, topBarrier);
    }
    // getResourceName turns the numeric id into its full resource name, so the error shows a
    // readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
