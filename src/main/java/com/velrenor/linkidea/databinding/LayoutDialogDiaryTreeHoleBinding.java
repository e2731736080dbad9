/*
 * Gives typed access to the layout_dialog_diary_tree_hole layout: a ConstraintLayout root, a
 * NestedScrollView, text views for content, name, time and title, an image and a plain View called
 * topSplit. The inflate overloads inflate the layout unattached, add it to a parent on request and
 * call bind. bind reuses the root as the constraint field, then finds the remaining six children
 * by ID in order and throws with the resource name of the first one missing.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velrenor.linkidea.R;

public final class LayoutDialogDiaryTreeHoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class works for top_split, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View topSplit;

  /**
   * Private; only bind calls it, passing rootView for both rootView and constraint.
   */
  private LayoutDialogDiaryTreeHoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView content, @NonNull ImageView img,
      @NonNull TextView name, @NonNull NestedScrollView scrollview, @NonNull TextView time,
      @NonNull TextView title, @NonNull View topSplit) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.content = content;
    this.img = img;
    this.name = name;
    this.scrollview = scrollview;
    this.time = time;
    this.title = title;
    this.topSplit = topSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDiaryTreeHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDiaryTreeHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the manual addView controls attachment; that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_diary_tree_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDiaryTreeHoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any id is set, so a non-ConstraintLayout root fails here with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // Each id assignment comes right before its lookup so a break leaves id on the failing view,
      // e.g. a missing time view gives R.id.time in the message.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // findViewById searches the whole tree, so content and the other views are found whether or
      // not they sit inside this scroll view.
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_split;
      View topSplit = rootView.findViewById(id);
      if (topSplit == null) {
        break missingId;
      }

      return new LayoutDialogDiaryTreeHoleBinding((ConstraintLayout) rootView, constraint, content,
          img, name, scrollview, time, title, topSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
