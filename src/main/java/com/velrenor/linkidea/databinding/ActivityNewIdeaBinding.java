/*
 * Binds the activity_new_idea layout, keeping a public final reference to each required view plus
 * the root. inflate builds the tree from the layout resource and delegates to bind, which looks
 * each view up by ID in a fixed order and throws on the first one missing, so every field of a
 * returned instance is non-null. container is not looked up but is the root itself, so it and
 * getRoot return the same ConstraintLayout. Nothing is reassigned after construction.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;
import com.velrenor.linkidea.view.IdeaCardView;

public final class ActivityNewIdeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout abandonLayout;

  @NonNull
  public final Button buttonPositive;

  /**
   * Same object as rootView, since bind assigns the root directly instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as TextView, so the layout may place any TextView subclass, such as an EditText, under
   * this ID.
   */
  @NonNull
  public final TextView etDesc;

  @NonNull
  public final TextView etName;

  @NonNull
  public final ImageView ivMoreAction;

  /**
   * The lookup succeeds only if the view under preview_card is an IdeaCardView or a subclass;
   * another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final IdeaCardView previewCard;

  @NonNull
  public final RadioButton radioDream;

  @NonNull
  public final RadioButton radioFantasize;

  @NonNull
  public final RadioButton radioIdeal;

  @NonNull
  public final RecyclerView rvAction;

  /**
   * Typed as plain View, so the lookup accepts any widget under split_long.
   */
  @NonNull
  public final View splitLong;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final View topSplit;

  @NonNull
  public final TextView tvActionNumb;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInstaction;

  @NonNull
  public final TextView tvNewAction;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * Private, so only bind can create instances, and it does so only after every view has been
   * found.
   */
  private ActivityNewIdeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout abandonLayout, @NonNull Button buttonPositive,
      @NonNull ConstraintLayout container, @NonNull TextView etDesc, @NonNull TextView etName,
      @NonNull ImageView ivMoreAction, @NonNull IdeaCardView previewCard,
      @NonNull RadioButton radioDream, @NonNull RadioButton radioFantasize,
      @NonNull RadioButton radioIdeal, @NonNull RecyclerView rvAction, @NonNull View splitLong,
      @NonNull ConstraintLayout topContainer, @NonNull View topSplit, @NonNull TextView tvActionNumb,
      @NonNull TextView tvDesc, @NonNull TextView tvInstaction, @NonNull TextView tvNewAction,
      @NonNull TextView tvRestore, @NonNull RadioGroup typeRadioGroup) {
    this.rootView = rootView;
    this.abandonLayout = abandonLayout;
    this.buttonPositive = buttonPositive;
    this.container = container;
    this.etDesc = etDesc;
    this.etName = etName;
    this.ivMoreAction = ivMoreAction;
    this.previewCard = previewCard;
    this.radioDream = radioDream;
    this.radioFantasize = radioFantasize;
    this.radioIdeal = radioIdeal;
    this.rvAction = rvAction;
    this.splitLong = splitLong;
    this.topContainer = topContainer;
    this.topSplit = topSplit;
    this.tvActionNumb = tvActionNumb;
    this.tvDesc = tvDesc;
    this.tvInstaction = tvInstaction;
    this.tvNewAction = tvNewAction;
    this.tvRestore = tvRestore;
    this.typeRadioGroup = typeRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens by hand, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewIdeaBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the null check, so a break leaves id naming the first
    // view that was not found, in the order listed below.
    missingId: {
      id = R.id.abandon_layout;
      LinearLayout abandonLayout = rootView.findViewById(id);
      if (abandonLayout == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = rootView.findViewById(id);
      if (buttonPositive == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after abandon_layout and button_positive were already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_desc;
      TextView etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      ImageView ivMoreAction = rootView.findViewById(id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.preview_card;
      IdeaCardView previewCard = rootView.findViewById(id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.radio_dream;
      RadioButton radioDream = rootView.findViewById(id);
      if (radioDream == null) {
        break missingId;
      }

      id = R.id.radio_fantasize;
      RadioButton radioFantasize = rootView.findViewById(id);
      if (radioFantasize == null) {
        break missingId;
      }

      id = R.id.radio_ideal;
      RadioButton radioIdeal = rootView.findViewById(id);
      if (radioIdeal == null) {
        break missingId;
      }

      id = R.id.rv_action;
      // bind only locates this list and configures nothing on it.
      RecyclerView rvAction = rootView.findViewById(id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.split_long;
      View splitLong = rootView.findViewById(id);
      if (splitLong == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_split;
      View topSplit = rootView.findViewById(id);
      if (topSplit == null) {
        break missingId;
      }

      id = R.id.tv_action_numb;
      TextView tvActionNumb = rootView.findViewById(id);
      if (tvActionNumb == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_instaction;
      TextView tvInstaction = rootView.findViewById(id);
      if (tvInstaction == null) {
        break missingId;
      }

      id = R.id.tv_new_action;
      TextView tvNewAction = rootView.findViewById(id);
      if (tvNewAction == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = rootView.findViewById(id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // The same root is cast again for the private rootView field, so container and getRoot refer
      // to one object.
      return new ActivityNewIdeaBinding((ConstraintLayout) rootView, abandonLayout, buttonPositive,
          container, etDesc, etName, ivMoreAction, previewCard, radioDream, radioFantasize,
          radioIdeal, rvAction, splitLong, topContainer, topSplit, tvActionNumb, tvDesc,
          tvInstaction, tvNewAction, tvRestore, typeRadioGroup);
    }
    // Only reached by a break, turning the failing numeric ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
