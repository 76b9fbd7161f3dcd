/*
 * Binds the activity_special_issue layout: a LinearLayout root holding a RecyclerView, an
 * MProgress view, an AppCompatImageButton and an AppCompatTextView. inflate produces the tree and
 * bind resolves those four views by id, in order. bind either returns a holder with every field
 * non-null or throws a NullPointerException naming the first missing id. rootView and
 * activitySpecialIssueParent reference the same LinearLayout.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;

public final class ActivitySpecialIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final LinearLayout activitySpecialIssueParent;

  @NonNull
  public final RecyclerView activitySpecialIssueRecycler;

  @NonNull
  public final MProgress specialIssueActivityProgressWheel;

  @NonNull
  public final AppCompatImageButton topBarBackArrowButton;

  @NonNull
  public final AppCompatTextView topBarTitle;

  private ActivitySpecialIssueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySpecialIssueParent,
      @NonNull RecyclerView activitySpecialIssueRecycler,
      @NonNull MProgress specialIssueActivityProgressWheel,
      @NonNull AppCompatImageButton topBarBackArrowButton,
      @NonNull AppCompatTextView topBarTitle) {
    this.rootView = rootView;
    this.activitySpecialIssueParent = activitySpecialIssueParent;
    this.activitySpecialIssueRecycler = activitySpecialIssueRecycler;
    this.specialIssueActivityProgressWheel = specialIssueActivityProgressWheel;
    this.topBarBackArrowButton = topBarBackArrowButton;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so bind always gets the inflated root. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_special_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialIssueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is taken by cast because the child search never returns the root itself. id is
      // not yet assigned here, but no break can occur before the next line assigns it. A wrong
      // root type throws ClassCastException instead.
      LinearLayout activitySpecialIssueParent = (LinearLayout) rootView;

      id = R.id.activity_special_issue_recycler;
      RecyclerView activitySpecialIssueRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activitySpecialIssueRecycler == null) {
        break missingId;
      }

      id = R.id.special_issue_activity_progress_wheel;
      MProgress specialIssueActivityProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (specialIssueActivityProgressWheel == null) {
        break missingId;
      }

      id = R.id.top_bar_back_arrow_button;
      AppCompatImageButton topBarBackArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackArrowButton == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      AppCompatTextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, filling both rootView and
      // activitySpecialIssueParent.
      return new ActivitySpecialIssueBinding((LinearLayout) rootView, activitySpecialIssueParent,
          activitySpecialIssueRecycler, specialIssueActivityProgressWheel, topBarBackArrowButton,
          topBarTitle);
    }
    // Only the first failed lookup is named. With both top_bar_back_arrow_button and top_bar_title
    // absent, the message ends in ":id/top_bar_back_arrow_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
