/*
 * Binds the views of layout_record_audio. The root ConstraintLayout also serves as
 * audioRecorderContainer, and bind looks up eleven more views by ID, including two SVGAImageViews,
 * the record button and its tip, bubble and count views. inflate builds the tree and hands its
 * root to bind. bind walks the IDs in a fixed order, stops at the first one that is absent, and
 * throws with that ID's name. A returned binding therefore holds every view, and
 * audioRecorderContainer and getRoot are the same object.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.velrenor.linkidea.R;

public final class LayoutRecordAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioRecordCount;

  /**
   * An SVGAImageView from the svgaplayer library. If audio_record_svga resolved to a view of
   * another type, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final SVGAImageView audioRecordSvga;

  @NonNull
  public final TextView audioRecordTip;

  /**
   * Not a separate child, because bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout audioRecorderContainer;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivShort;

  @NonNull
  public final RelativeLayout llAudioBtn;

  @NonNull
  public final RelativeLayout recordAnimContainer;

  /**
   * Held as a plain View, so any widget type is accepted for record_bubble.
   */
  @NonNull
  public final View recordBubble;

  @NonNull
  public final LinearLayout recordButton;

  @NonNull
  public final LinearLayout recordTipContainer;

  @NonNull
  public final SVGAImageView svPlay;

  /**
   * Takes the root first, then the views in the order bind finds them.
   */
  private LayoutRecordAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioRecordCount, @NonNull SVGAImageView audioRecordSvga,
      @NonNull TextView audioRecordTip, @NonNull ConstraintLayout audioRecorderContainer,
      @NonNull ImageView ivAudio, @NonNull ImageView ivShort, @NonNull RelativeLayout llAudioBtn,
      @NonNull RelativeLayout recordAnimContainer, @NonNull View recordBubble,
      @NonNull LinearLayout recordButton, @NonNull LinearLayout recordTipContainer,
      @NonNull SVGAImageView svPlay) {
    this.rootView = rootView;
    this.audioRecordCount = audioRecordCount;
    this.audioRecordSvga = audioRecordSvga;
    this.audioRecordTip = audioRecordTip;
    this.audioRecorderContainer = audioRecorderContainer;
    this.ivAudio = ivAudio;
    this.ivShort = ivShort;
    this.llAudioBtn = llAudioBtn;
    this.recordAnimContainer = recordAnimContainer;
    this.recordBubble = recordBubble;
    this.recordButton = recordButton;
    this.recordTipContainer = recordTipContainer;
    this.svPlay = svPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, and the caller attaches getRoot when ready.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Adding to the parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Three IDs are checked before the root cast, so a missing count, SVGA or tip view is reported
    // before a wrong root type causes a ClassCastException.
    missingId: {
      id = R.id.audio_record_count;
      TextView audioRecordCount = rootView.findViewById(id);
      if (audioRecordCount == null) {
        break missingId;
      }

      id = R.id.audio_record_svga;
      SVGAImageView audioRecordSvga = rootView.findViewById(id);
      if (audioRecordSvga == null) {
        break missingId;
      }

      id = R.id.audio_record_tip;
      TextView audioRecordTip = rootView.findViewById(id);
      if (audioRecordTip == null) {
        break missingId;
      }

      // Cast rather than looked up, and the same cast is repeated when the binding is built.
      ConstraintLayout audioRecorderContainer = (ConstraintLayout) rootView;

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_short;
      ImageView ivShort = rootView.findViewById(id);
      if (ivShort == null) {
        break missingId;
      }

      id = R.id.ll_audio_btn;
      RelativeLayout llAudioBtn = rootView.findViewById(id);
      if (llAudioBtn == null) {
        break missingId;
      }

      id = R.id.record_anim_container;
      RelativeLayout recordAnimContainer = rootView.findViewById(id);
      if (recordAnimContainer == null) {
        break missingId;
      }

      id = R.id.record_bubble;
      View recordBubble = rootView.findViewById(id);
      if (recordBubble == null) {
        break missingId;
      }

      id = R.id.record_button;
      LinearLayout recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_tip_container;
      LinearLayout recordTipContainer = rootView.findViewById(id);
      if (recordTipContainer == null) {
        break missingId;
      }

      // sv_play is the last lookup, so it is checked only when the ten lookups before it have all
      // succeeded.
      id = R.id.sv_play;
      SVGAImageView svPlay = rootView.findViewById(id);
      if (svPlay == null) {
        break missingId;
      }

      return new LayoutRecordAudioBinding((ConstraintLayout) rootView, audioRecordCount,
          audioRecordSvga, audioRecordTip, audioRecorderContainer, ivAudio, ivShort, llAudioBtn,
          recordAnimContainer, recordBubble, recordButton, recordTipContainer, svPlay);
    }
    // For example, if only record_bubble is missing, id equals R.id.record_bubble here and the
    // message ends with id/record_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
