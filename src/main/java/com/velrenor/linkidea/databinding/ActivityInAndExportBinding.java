/*
 * Binds the activity_in_and_export layout, whose root is a LinearLayout, to typed references for
 * its named child views. inflate loads the layout, may add it to a parent, and then hands the root
 * to bind. bind looks up the IDs in a fixed order and either calls the private constructor or
 * throws, naming the first ID it could not find.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class ActivityInAndExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout settingAutoBackup;

  @NonNull
  public final LinearLayout settingExport;

  @NonNull
  public final LinearLayout settingImport;

  /**
   * Looked up by R.id.settingToolbar, while the title text uses R.id.toolbar_title; bind requires
   * both.
   */
  @NonNull
  public final Toolbar settingToolbar;

  /**
   * This is the platform android.widget.Switch, so the layout element under
   * R.id.switch_auto_backup must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Switch switchAutoBackup;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityInAndExportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelp,
      @NonNull LinearLayout settingAutoBackup, @NonNull LinearLayout settingExport,
      @NonNull LinearLayout settingImport, @NonNull Toolbar settingToolbar,
      @NonNull Switch switchAutoBackup, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.settingAutoBackup = settingAutoBackup;
    this.settingExport = settingExport;
    this.settingImport = settingImport;
    this.settingToolbar = settingToolbar;
    this.switchAutoBackup = switchAutoBackup;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAndExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAndExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, so bind receives the
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_in_and_export, parent, false);
    // A true value needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAndExportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.setting_auto_backup;
      LinearLayout settingAutoBackup = rootView.findViewById(id);
      if (settingAutoBackup == null) {
        break missingId;
      }

      id = R.id.setting_export;
      LinearLayout settingExport = rootView.findViewById(id);
      if (settingExport == null) {
        break missingId;
      }

      id = R.id.setting_import;
      LinearLayout settingImport = rootView.findViewById(id);
      if (settingImport == null) {
        break missingId;
      }

      id = R.id.settingToolbar;
      Toolbar settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.switch_auto_backup;
      Switch switchAutoBackup = rootView.findViewById(id);
      if (switchAutoBackup == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; a root of another type
      // throws ClassCastException even when every child view was found.
      return new ActivityInAndExportBinding((LinearLayout) rootView, ivHelp, settingAutoBackup,
          settingExport, settingImport, settingToolbar, switchAutoBackup, toolbarTitle);
    }
    // If iv_help is present but setting_auto_backup is absent, the block breaks with id equal to
    // R.id.setting_auto_backup, and the message names that ID, while the IDs after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
