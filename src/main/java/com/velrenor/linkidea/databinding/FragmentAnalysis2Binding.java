/*
 * Holds direct references to the views of the fragment_analysis2 layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind finds each required view by id and stops at the first one that is absent. Otherwise
 * it passes all of them to the private constructor in one call. Every reference is final, set once
 * and declared non-null, so a caller holding an instance can use any field without a null check.
 * getRoot returns the outer NestedScrollView that wraps the whole tree.
 */
package com.velrenor.linkidea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velrenor.linkidea.R;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot. The class is final
 * and its constructor private, so bind is the only path that builds an instance.
 */
public final class FragmentAnalysis2Binding implements ViewBinding {
  /**
   * Private so the root is exposed only through getRoot, which narrows the ViewBinding return type
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * First of eight triples, each made of a LinearLayout row, its LinearProgressIndicator and its
   * TextView, sharing a prefix such as abandonIdea, changeAction or overDueAction; the triples
   * keep this same order in the fields, the constructor and bind.
   */
  @NonNull
  public final LinearLayout abandonIdeaLayout;

  @NonNull
  public final LinearProgressIndicator abandonIdeaProgress;

  @NonNull
  public final TextView abandonIdeaTv;

  /**
   * The action and idea groups each have a CardView, a legend LinearLayout, a Barrier and a
   * PieChart; PieChart comes from the MPAndroidChart library.
   */
  @NonNull
  public final CardView actionCardView;

  @NonNull
  public final LinearLayout actionLegendLayout;

  /**
   * Barrier is a ConstraintLayout helper rather than a visible widget, yet bind requires it to be
   * present just like the other views and fails if its id is absent.
   */
  @NonNull
  public final Barrier actionPieBarrier;

  @NonNull
  public final PieChart actionPieChart;

  @NonNull
  public final Barrier cardBarrier;

  @NonNull
  public final LinearLayout changeActionLayout;

  @NonNull
  public final LinearProgressIndicator changeActionProgress;

  @NonNull
  public final TextView changeActionTv;

  @NonNull
  public final LinearLayout changeIdeaLayout;

  @NonNull
  public final LinearProgressIndicator changeIdeaProgress;

  @NonNull
  public final TextView changeIdeaTv;

  @NonNull
  public final LinearLayout completeActionLayout;

  @NonNull
  public final LinearProgressIndicator completeActionProgress;

  @NonNull
  public final TextView completeActionTv;

  @NonNull
  public final LinearLayout completeIdeaLayout;

  @NonNull
  public final LinearProgressIndicator completeIdeaProgress;

  @NonNull
  public final TextView completeIdeaTv;

  @NonNull
  public final CardView ideaCardView;

  @NonNull
  public final LinearLayout ideaLegendLayout;

  @NonNull
  public final Barrier ideaPieBarrier;

  @NonNull
  public final PieChart ideaPieChart;

  @NonNull
  public final ImageView ivActionEmpty;

  @NonNull
  public final ImageView ivIdeaEmpty;

  @NonNull
  public final LinearLayout newActionLayout;

  @NonNull
  public final LinearProgressIndicator newActionProgress;

  @NonNull
  public final TextView newActionTv;

  @NonNull
  public final LinearLayout newIdeaLayout;

  @NonNull
  public final LinearProgressIndicator newIdeaProgress;

  @NonNull
  public final TextView newIdeaTv;

  @NonNull
  public final LinearLayout overDueActionLayout;

  @NonNull
  public final LinearProgressIndicator overDueActionProgress;

  @NonNull
  public final TextView overDueActionTv;

  @NonNull
  public final CardView progressCardView;

  /**
   * The TextViews with the tv prefix are looked up last in bind, so if one of them and an earlier
   * id are both absent, the earlier id is the one named in the exception.
   */
  @NonNull
  public final TextView tvActionOverview;

  @NonNull
  public final TextView tvActionSingle;

  @NonNull
  public final TextView tvActionTotal;

  @NonNull
  public final TextView tvIdeaOverview;

  @NonNull
  public final TextView tvIdeaSingle;

  @NonNull
  public final TextView tvIdeaTotal;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWeekProgress;

  private FragmentAnalysis2Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout abandonIdeaLayout, @NonNull LinearProgressIndicator abandonIdeaProgress,
      @NonNull TextView abandonIdeaTv, @NonNull CardView actionCardView,
      @NonNull LinearLayout actionLegendLayout, @NonNull Barrier actionPieBarrier,
      @NonNull PieChart actionPieChart, @NonNull Barrier cardBarrier,
      @NonNull LinearLayout changeActionLayout, @NonNull LinearProgressIndicator changeActionProgress,
      @NonNull TextView changeActionTv, @NonNull LinearLayout changeIdeaLayout,
      @NonNull LinearProgressIndicator changeIdeaProgress, @NonNull TextView changeIdeaTv,
      @NonNull LinearLayout completeActionLayout,
      @NonNull LinearProgressIndicator completeActionProgress, @NonNull TextView completeActionTv,
      @NonNull LinearLayout completeIdeaLayout,
      @NonNull LinearProgressIndicator completeIdeaProgress, @NonNull TextView completeIdeaTv,
      @NonNull CardView ideaCardView, @NonNull LinearLayout ideaLegendLayout,
      @NonNull Barrier ideaPieBarrier, @NonNull PieChart ideaPieChart,
      @NonNull ImageView ivActionEmpty, @NonNull ImageView ivIdeaEmpty,
      @NonNull LinearLayout newActionLayout, @NonNull LinearProgressIndicator newActionProgress,
      @NonNull TextView newActionTv, @NonNull LinearLayout newIdeaLayout,
      @NonNull LinearProgressIndicator newIdeaProgress, @NonNull TextView newIdeaTv,
      @NonNull LinearLayout overDueActionLayout,
      @NonNull LinearProgressIndicator overDueActionProgress, @NonNull TextView overDueActionTv,
      @NonNull CardView progressCardView, @NonNull TextView tvActionOverview,
      @NonNull TextView tvActionSingle, @NonNull TextView tvActionTotal,
      @NonNull TextView tvIdeaOverview, @NonNull TextView tvIdeaSingle,
      @NonNull TextView tvIdeaTotal, @NonNull TextView tvOverview, @NonNull TextView tvProgress,
      @NonNull TextView tvWeekProgress) {
    // Assignments follow the parameter order, which the call at the end of bind must match
    // position by position; many parameters share a type, so swapping two of the same type would
    // compile and wire the wrong view to a field.
    this.rootView = rootView;
    this.abandonIdeaLayout = abandonIdeaLayout;
    this.abandonIdeaProgress = abandonIdeaProgress;
    this.abandonIdeaTv = abandonIdeaTv;
    this.actionCardView = actionCardView;
    this.actionLegendLayout = actionLegendLayout;
    this.actionPieBarrier = actionPieBarrier;
    this.actionPieChart = actionPieChart;
    this.cardBarrier = cardBarrier;
    this.changeActionLayout = changeActionLayout;
    this.changeActionProgress = changeActionProgress;
    this.changeActionTv = changeActionTv;
    this.changeIdeaLayout = changeIdeaLayout;
    this.changeIdeaProgress = changeIdeaProgress;
    this.changeIdeaTv = changeIdeaTv;
    this.completeActionLayout = completeActionLayout;
    this.completeActionProgress = completeActionProgress;
    this.completeActionTv = completeActionTv;
    this.completeIdeaLayout = completeIdeaLayout;
    this.completeIdeaProgress = completeIdeaProgress;
    this.completeIdeaTv = completeIdeaTv;
    this.ideaCardView = ideaCardView;
    this.ideaLegendLayout = ideaLegendLayout;
    this.ideaPieBarrier = ideaPieBarrier;
    this.ideaPieChart = ideaPieChart;
    this.ivActionEmpty = ivActionEmpty;
    this.ivIdeaEmpty = ivIdeaEmpty;
    this.newActionLayout = newActionLayout;
    this.newActionProgress = newActionProgress;
    this.newActionTv = newActionTv;
    this.newIdeaLayout = newIdeaLayout;
    this.newIdeaProgress = newIdeaProgress;
    this.newIdeaTv = newIdeaTv;
    this.overDueActionLayout = overDueActionLayout;
    this.overDueActionProgress = overDueActionProgress;
    this.overDueActionTv = overDueActionTv;
    this.progressCardView = progressCardView;
    this.tvActionOverview = tvActionOverview;
    this.tvActionSingle = tvActionSingle;
    this.tvActionTotal = tvActionTotal;
    this.tvIdeaOverview = tvIdeaOverview;
    this.tvIdeaSingle = tvIdeaSingle;
    this.tvIdeaTotal = tvIdeaTotal;
    this.tvOverview = tvOverview;
    this.tvProgress = tvProgress;
    this.tvWeekProgress = tvWeekProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object bind received, so layout parameters or visibility set on it act on
    // the inflated tree itself.
    return rootView;
  }

  @NonNull
  public static FragmentAnalysis2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout parameters and is
    // left unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the parent only supplies layout parameters; the
   * root is then added with addView, and bind receives the layout root rather than the parent that
   * inflate returns when attaching.
   */
  @NonNull
  public static FragmentAnalysis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analysis2, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      // Runs before bind, so the view is already attached to the parent if a lookup then fails and
      // bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one from inflate; findViewById
   * searches the root and its descendants, and each result is cast to the field's declared class.
   */
  @NonNull
  public static FragmentAnalysis2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, while success leaves it
    // only through the return, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups follow the field order; the first absent id ends the search, so when several ids
      // are missing only the first in this order is reported.
      id = R.id.abandon_idea_layout;
      // If a view exists under this id but has another class, this cast throws ClassCastException
      // instead of reaching the null check.
      LinearLayout abandonIdeaLayout = (LinearLayout) rootView.findViewById(id);
      if (abandonIdeaLayout == null) {
        break missingId;
      }

      id = R.id.abandon_idea_progress;
      LinearProgressIndicator abandonIdeaProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (abandonIdeaProgress == null) {
        break missingId;
      }

      id = R.id.abandon_idea_tv;
      TextView abandonIdeaTv = (TextView) rootView.findViewById(id);
      if (abandonIdeaTv == null) {
        break missingId;
      }

      id = R.id.action_cardView;
      CardView actionCardView = (CardView) rootView.findViewById(id);
      if (actionCardView == null) {
        break missingId;
      }

      id = R.id.action_legend_layout;
      LinearLayout actionLegendLayout = (LinearLayout) rootView.findViewById(id);
      if (actionLegendLayout == null) {
        break missingId;
      }

      id = R.id.action_pie_barrier;
      Barrier actionPieBarrier = (Barrier) rootView.findViewById(id);
      if (actionPieBarrier == null) {
        break missingId;
      }

      // The chart ids are written in camel case unlike their neighbours, such as
      // action_pie_barrier; the R.id name must match the layout exactly, so renaming either side
      // means renaming the other.
      id = R.id.actionPieChart;
      PieChart actionPieChart = (PieChart) rootView.findViewById(id);
      if (actionPieChart == null) {
        break missingId;
      }

      id = R.id.card_barrier;
      Barrier cardBarrier = (Barrier) rootView.findViewById(id);
      if (cardBarrier == null) {
        break missingId;
      }

      id = R.id.change_action_layout;
      LinearLayout changeActionLayout = (LinearLayout) rootView.findViewById(id);
      if (changeActionLayout == null) {
        break missingId;
      }

      id = R.id.change_action_progress;
      LinearProgressIndicator changeActionProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (changeActionProgress == null) {
        break missingId;
      }

      id = R.id.change_action_tv;
      TextView changeActionTv = (TextView) rootView.findViewById(id);
      if (changeActionTv == null) {
        break missingId;
      }

      id = R.id.change_idea_layout;
      LinearLayout changeIdeaLayout = (LinearLayout) rootView.findViewById(id);
      if (changeIdeaLayout == null) {
        break missingId;
      }

      id = R.id.change_idea_progress;
      LinearProgressIndicator changeIdeaProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (changeIdeaProgress == null) {
        break missingId;
      }

      id = R.id.change_idea_tv;
      TextView changeIdeaTv = (TextView) rootView.findViewById(id);
      if (changeIdeaTv == null) {
        break missingId;
      }

      id = R.id.complete_action_layout;
      LinearLayout completeActionLayout = (LinearLayout) rootView.findViewById(id);
      if (completeActionLayout == null) {
        break missingId;
      }

      id = R.id.complete_action_progress;
      LinearProgressIndicator completeActionProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (completeActionProgress == null) {
        break missingId;
      }

      id = R.id.complete_action_tv;
      TextView completeActionTv = (TextView) rootView.findViewById(id);
      if (completeActionTv == null) {
        break missingId;
      }

      id = R.id.complete_idea_layout;
      LinearLayout completeIdeaLayout = (LinearLayout) rootView.findViewById(id);
      if (completeIdeaLayout == null) {
        break missingId;
      }

      id = R.id.complete_idea_progress;
      LinearProgressIndicator completeIdeaProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (completeIdeaProgress == null) {
        break missingId;
      }

      id = R.id.complete_idea_tv;
      TextView completeIdeaTv = (TextView) rootView.findViewById(id);
      if (completeIdeaTv == null) {
        break missingId;
      }

      id = R.id.idea_cardView;
      CardView ideaCardView = (CardView) rootView.findViewById(id);
      if (ideaCardView == null) {
        break missingId;
      }

      id = R.id.idea_legend_layout;
      LinearLayout ideaLegendLayout = (LinearLayout) rootView.findViewById(id);
      if (ideaLegendLayout == null) {
        break missingId;
      }

      id = R.id.idea_pie_barrier;
      Barrier ideaPieBarrier = (Barrier) rootView.findViewById(id);
      if (ideaPieBarrier == null) {
        break missingId;
      }

      id = R.id.ideaPieChart;
      PieChart ideaPieChart = (PieChart) rootView.findViewById(id);
      if (ideaPieChart == null) {
        break missingId;
      }

      id = R.id.iv_action_empty;
      ImageView ivActionEmpty = (ImageView) rootView.findViewById(id);
      if (ivActionEmpty == null) {
        break missingId;
      }

      id = R.id.iv_idea_empty;
      ImageView ivIdeaEmpty = (ImageView) rootView.findViewById(id);
      if (ivIdeaEmpty == null) {
        break missingId;
      }

      id = R.id.new_action_layout;
      LinearLayout newActionLayout = (LinearLayout) rootView.findViewById(id);
      if (newActionLayout == null) {
        break missingId;
      }

      id = R.id.new_action_progress;
      LinearProgressIndicator newActionProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (newActionProgress == null) {
        break missingId;
      }

      id = R.id.new_action_tv;
      TextView newActionTv = (TextView) rootView.findViewById(id);
      if (newActionTv == null) {
        break missingId;
      }

      id = R.id.new_idea_layout;
      LinearLayout newIdeaLayout = (LinearLayout) rootView.findViewById(id);
      if (newIdeaLayout == null) {
        break missingId;
      }

      id = R.id.new_idea_progress;
      LinearProgressIndicator newIdeaProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (newIdeaProgress == null) {
        break missingId;
      }

      id = R.id.new_idea_tv;
      TextView newIdeaTv = (TextView) rootView.findViewById(id);
      if (newIdeaTv == null) {
        break missingId;
      }

      id = R.id.over_due_action_layout;
      LinearLayout overDueActionLayout = (LinearLayout) rootView.findViewById(id);
      if (overDueActionLayout == null) {
        break missingId;
      }

      id = R.id.over_due_action_progress;
      LinearProgressIndicator overDueActionProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (overDueActionProgress == null) {
        break missingId;
      }

      id = R.id.over_due_action_tv;
      TextView overDueActionTv = (TextView) rootView.findViewById(id);
      if (overDueActionTv == null) {
        break missingId;
      }

      id = R.id.progress_cardView;
      CardView progressCardView = (CardView) rootView.findViewById(id);
      if (progressCardView == null) {
        break missingId;
      }

      id = R.id.tv_action_overview;
      TextView tvActionOverview = (TextView) rootView.findViewById(id);
      if (tvActionOverview == null) {
        break missingId;
      }

      id = R.id.tv_action_single;
      TextView tvActionSingle = (TextView) rootView.findViewById(id);
      if (tvActionSingle == null) {
        break missingId;
      }

      id = R.id.tv_action_total;
      TextView tvActionTotal = (TextView) rootView.findViewById(id);
      if (tvActionTotal == null) {
        break missingId;
      }

      id = R.id.tv_idea_overview;
      TextView tvIdeaOverview = (TextView) rootView.findViewById(id);
      if (tvIdeaOverview == null) {
        break missingId;
      }

      id = R.id.tv_idea_single;
      TextView tvIdeaSingle = (TextView) rootView.findViewById(id);
      if (tvIdeaSingle == null) {
        break missingId;
      }

      id = R.id.tv_idea_total;
      TextView tvIdeaTotal = (TextView) rootView.findViewById(id);
      if (tvIdeaTotal == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = (TextView) rootView.findViewById(id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Last check; getting past it means every required view was found.
      id = R.id.tv_week_progress;
      TextView tvWeekProgress = (TextView) rootView.findViewById(id);
      if (tvWeekProgress == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a NestedScrollView is
      // detected with ClassCastException only once every id has been found.
      return new FragmentAnalysis2Binding((NestedScrollView) rootView, abandonIdeaLayout,
          abandonIdeaProgress, abandonIdeaTv, actionCardView, actionLegendLayout, actionPieBarrier,
          actionPieChart, cardBarrier, changeActionLayout, changeActionProgress, changeActionTv,
          changeIdeaLayout, changeIdeaProgress, changeIdeaTv, completeActionLayout,
          completeActionProgress, completeActionTv, completeIdeaLayout, completeIdeaProgress,
          completeIdeaTv, ideaCardView, ideaLegendLayout, ideaPieBarrier, ideaPieChart,
          ivActionEmpty, ivIdeaEmpty, newActionLayout, newActionProgress, newActionTv,
          newIdeaLayout, newIdeaProgress, newIdeaTv, overDueActionLayout, overDueActionProgress,
          overDueActionTv, progressCardView, tvActionOverview, tvActionSingle, tvActionTotal,
          tvIdeaOverview, tvIdeaSingle, tvIdeaTotal, tvOverview, tvProgress, tvWeekProgress);
    }
    // Reached only by a break, with id still holding the constant of the failed lookup;
    // getResourceName gives the package:type/entry form, so a missing tv_progress yields a name
    // ending in id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the failing id can be
    // read straight from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
