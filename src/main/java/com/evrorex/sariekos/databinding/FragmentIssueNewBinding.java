/*
 * Builds a typed holder for the views of the fragment_issue_new layout: either inflate creates the
 * layout and then calls bind, or bind is called on a view tree that already exists. bind looks up
 * ten views by id under the root in a fixed order. It stops at the first one that is absent and
 * throws with that id's resource name; otherwise it hands all ten views and the root to the
 * private constructor. The resulting object only holds references and adds no behaviour or state
 * of its own.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;
import com.garvalix.views.EvrorexTextViewHindMedium;
import com.garvalix.views.EvrorexTextViewHindRegular;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

/**
 * Instances come only from bind, which passes each view only after checking it is non-null, so
 * every public field can be used without a null check.
 */
public final class FragmentIssueNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvrorexTextViewHindRegular homeFragmentIssuesItemTitle;

  @NonNull
  public final AppCompatImageView homeFragmentSearchBar;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView issuesFragmentRecyclerViewList;

  @NonNull
  public final LinearLayout layoutStateEmpty;

  @NonNull
  public final ImageView mImgRefresh;

  @NonNull
  public final MProgress progress;

  @NonNull
  public final EvrorexTextViewHindMedium textMsg;

  @NonNull
  public final EvrorexTextViewHindSemiBold titleBar;

  private FragmentIssueNewBinding(@NonNull LinearLayout rootView,
      @NonNull EvrorexTextViewHindRegular homeFragmentIssuesItemTitle,
      @NonNull AppCompatImageView homeFragmentSearchBar, @NonNull ImageView imageEmptyState,
      @NonNull ImageView imgBack, @NonNull RecyclerView issuesFragmentRecyclerViewList,
      @NonNull LinearLayout layoutStateEmpty, @NonNull ImageView mImgRefresh,
      @NonNull MProgress progress, @NonNull EvrorexTextViewHindMedium textMsg,
      @NonNull EvrorexTextViewHindSemiBold titleBar) {
    this.rootView = rootView;
    this.homeFragmentIssuesItemTitle = homeFragmentIssuesItemTitle;
    this.homeFragmentSearchBar = homeFragmentSearchBar;
    this.imageEmptyState = imageEmptyState;
    this.imgBack = imgBack;
    this.issuesFragmentRecyclerViewList = issuesFragmentRecyclerViewList;
    this.layoutStateEmpty = layoutStateEmpty;
    this.mImgRefresh = mImgRefresh;
    this.progress = progress;
    this.textMsg = textMsg;
    this.titleBar = titleBar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred so that inflate returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_issue_new, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. If, say, progress is absent, the method stops there and never
   * checks text_msg or title_bar, and the exception names the progress id.
   */
  @NonNull
  public static FragmentIssueNewBinding bind(@NonNull View rootView) {
    // The current id is kept so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.home_fragment_issues_item_title;
      EvrorexTextViewHindRegular homeFragmentIssuesItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentIssuesItemTitle == null) {
        break missingId;
      }

      id = R.id.home_fragment_search_bar;
      AppCompatImageView homeFragmentSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentSearchBar == null) {
        break missingId;
      }

      id = R.id.image_empty_state;
      ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyState == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.issues_fragment_recycler_view_list;
      RecyclerView issuesFragmentRecyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (issuesFragmentRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.layout_state_empty;
      LinearLayout layoutStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateEmpty == null) {
        break missingId;
      }

      id = R.id.mImgRefresh;
      ImageView mImgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mImgRefresh == null) {
        break missingId;
      }

      id = R.id.progress;
      MProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_msg;
      EvrorexTextViewHindMedium textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EvrorexTextViewHindSemiBold titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentIssueNewBinding((LinearLayout) rootView, homeFragmentIssuesItemTitle,
          homeFragmentSearchBar, imageEmptyState, imgBack, issuesFragmentRecyclerViewList,
          layoutStateEmpty, mImgRefresh, progress, textMsg, titleBar);
    }
    // getResourceName gives the id in its package:type/entry form, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
