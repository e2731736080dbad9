/*
 * Holds a public final reference to each required view of the activity_new_hobby layout, plus the
 * root. inflate builds the tree from the layout resource and hands it to bind, which fetches the
 * views by ID in a fixed order and throws on the first one missing, so a bind that returns has a
 * non-null value for every field. headContainter is not looked up: it is the root itself, so it
 * and getRoot return the same ConstraintLayout. Nothing is reassigned after construction.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ActivityNewHobbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final EditText etFrequency;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTimeLimitEnd;

  @NonNull
  public final EditText etTimeLimitStart;

  @NonNull
  public final CheckBox everydayCheckbox;

  /**
   * A ConstraintLayout Group draws nothing itself, and a visibility set on it is applied to every
   * view it references in the layout.
   */
  @NonNull
  public final Group frequencySettingGroup;

  @NonNull
  public final TextView frequencySplit;

  @NonNull
  public final EditText frequencySuffix;

  /**
   * Filled from the root rather than from an ID lookup, so layout changes made through it apply to
   * the whole screen.
   */
  @NonNull
  public final ConstraintLayout headContainter;

  @NonNull
  public final ImageView ivHobby;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final RadioButton radioDaily;

  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final RadioButton radioWeekly;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final TextView timeLimitSplit;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Typed as plain View, so any widget under the top_split ID satisfies the lookup.
   */
  @NonNull
  public final View topSplit;

  @NonNull
  public final TextView tvActionNumb;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHobbySchedule;

  @NonNull
  public final TextView tvHobbyScheduleDesc;

  @NonNull
  public final TextView tvHobbyTitle;

  @NonNull
  public final TextView tvInstaction;

  @NonNull
  public final TextView tvNewAction;

  @NonNull
  public final TextView tvTime;

  /**
   * Checked last in bind, so it is only reported missing when every earlier view was found.
   */
  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * Private, so instances come only from bind, which has already rejected a null for each
   * argument.
   */
  private ActivityNewHobbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPositive, @NonNull EditText etFrequency, @NonNull EditText etName,
      @NonNull EditText etTimeLimitEnd, @NonNull EditText etTimeLimitStart,
      @NonNull CheckBox everydayCheckbox, @NonNull Group frequencySettingGroup,
      @NonNull TextView frequencySplit, @NonNull EditText frequencySuffix,
      @NonNull ConstraintLayout headContainter, @NonNull ImageView ivHobby,
      @NonNull ImageView ivMoreAction, @NonNull RadioButton radioDaily,
      @NonNull RadioButton radioMonthly, @NonNull RadioButton radioWeekly,
      @NonNull RecyclerView rvDay, @NonNull TextView timeLimitSplit,
      @NonNull ConstraintLayout topContainer, @NonNull View topSplit,
      @NonNull TextView tvActionNumb, @NonNull TextView tvDesc, @NonNull TextView tvHobbySchedule,
      @NonNull TextView tvHobbyScheduleDesc, @NonNull TextView tvHobbyTitle,
      @NonNull TextView tvInstaction, @NonNull TextView tvNewAction, @NonNull TextView tvTime,
      @NonNull RadioGroup typeRadioGroup) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.etFrequency = etFrequency;
    this.etName = etName;
    this.etTimeLimitEnd = etTimeLimitEnd;
    this.etTimeLimitStart = etTimeLimitStart;
    this.everydayCheckbox = everydayCheckbox;
    this.frequencySettingGroup = frequencySettingGroup;
    this.frequencySplit = frequencySplit;
    this.frequencySuffix = frequencySuffix;
    this.headContainter = headContainter;
    this.ivHobby = ivHobby;
    this.ivMoreAction = ivMoreAction;
    this.radioDaily = radioDaily;
    this.radioMonthly = radioMonthly;
    this.radioWeekly = radioWeekly;
    this.rvDay = rvDay;
    this.timeLimitSplit = timeLimitSplit;
    this.topContainer = topContainer;
    this.topSplit = topSplit;
    this.tvActionNumb = tvActionNumb;
    this.tvDesc = tvDesc;
    this.tvHobbySchedule = tvHobbySchedule;
    this.tvHobbyScheduleDesc = tvHobbyScheduleDesc;
    this.tvHobbyTitle = tvHobbyTitle;
    this.tvInstaction = tvInstaction;
    this.tvNewAction = tvNewAction;
    this.tvTime = tvTime;
    this.typeRadioGroup = typeRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come from no container and the caller must add
    // it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater size the root for that parent
    // without adding it; the manual addView below then attaches it, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHobbyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when a break leaves this labeled block, id still
    // holds the ID that failed and the message below names that view. For example, if et_name is
    // absent, button_positive and et_frequency pass, id becomes et_name, the lookup returns null
    // and the break skips every later step.
    missingId: {
      id = R.id.button_positive;
      // findViewById searches the root and its descendants, and a view of another class under this
      // ID makes the assignment throw ClassCastException instead of reaching the null check.
      Button buttonPositive = rootView.findViewById(id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.et_frequency;
      EditText etFrequency = rootView.findViewById(id);
      if (etFrequency == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_time_limit_end;
      EditText etTimeLimitEnd = rootView.findViewById(id);
      if (etTimeLimitEnd == null) {
        break missingId;
      }

      id = R.id.et_time_limit_start;
      EditText etTimeLimitStart = rootView.findViewById(id);
      if (etTimeLimitStart == null) {
        break missingId;
      }

      id = R.id.everyday_checkbox;
      CheckBox everydayCheckbox = rootView.findViewById(id);
      if (everydayCheckbox == null) {
        break missingId;
      }

      id = R.id.frequency_setting_group;
      Group frequencySettingGroup = rootView.findViewById(id);
      if (frequencySettingGroup == null) {
        break missingId;
      }

      id = R.id.frequency_split;
      TextView frequencySplit = rootView.findViewById(id);
      if (frequencySplit == null) {
        break missingId;
      }

      id = R.id.frequency_suffix;
      EditText frequencySuffix = rootView.findViewById(id);
      if (frequencySuffix == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is cast, so if the layout's root is not a
      // ConstraintLayout this throws ClassCastException after the earlier lookups have passed and
      // before the later ones run.
      ConstraintLayout headContainter = (ConstraintLayout) rootView;

      id = R.id.iv_hobby;
      ImageView ivHobby = rootView.findViewById(id);
      if (ivHobby == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      ImageView ivMoreAction = rootView.findViewById(id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.radio_daily;
      RadioButton radioDaily = rootView.findViewById(id);
      if (radioDaily == null) {
        break missingId;
      }

      id = R.id.radio_monthly;
      RadioButton radioMonthly = rootView.findViewById(id);
      if (radioMonthly == null) {
        break missingId;
      }

      id = R.id.radio_weekly;
      RadioButton radioWeekly = rootView.findViewById(id);
      if (radioWeekly == null) {
        break missingId;
      }

      id = R.id.rv_day;
      // bind only locates this list and sets no adapter or layout manager on it.
      RecyclerView rvDay = rootView.findViewById(id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.time_limit_split;
      TextView timeLimitSplit = rootView.findViewById(id);
      if (timeLimitSplit == null) {
        break missingId;
      }

      id = R.id.top_container;
      // Found by its own ID, unlike headContainter, so it is a distinct container unless the root
      // itself carries this ID.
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

      id = R.id.tv_hobby_schedule;
      TextView tvHobbySchedule = rootView.findViewById(id);
      if (tvHobbySchedule == null) {
        break missingId;
      }

      id = R.id.tv_hobby_schedule_desc;
      TextView tvHobbyScheduleDesc = rootView.findViewById(id);
      if (tvHobbyScheduleDesc == null) {
        break missingId;
      }

      id = R.id.tv_hobby_title;
      TextView tvHobbyTitle = rootView.findViewById(id);
      if (tvHobbyTitle == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = rootView.findViewById(id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, which therefore refers to the same
      // instance as headContainter.
      return new ActivityNewHobbyBinding((ConstraintLayout) rootView, buttonPositive, etFrequency,
          etName, etTimeLimitEnd, etTimeLimitStart, everydayCheckbox, frequencySettingGroup,
          frequencySplit, frequencySuffix, headContainter, ivHobby, ivMoreAction, radioDaily,
          radioMonthly, radioWeekly, rvDay, timeLimitSplit, topContainer, topSplit, tvActionNumb,
          tvDesc, tvHobbySchedule, tvHobbyScheduleDesc, tvHobbyTitle, tvInstaction, tvNewAction,
          tvTime, typeRadioGroup);
    }
    // getResourceName gives the package, type and entry name of the ID, which makes the exception
    // message point to the exact layout entry absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
