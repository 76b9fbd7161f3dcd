/*
 * Binds the activity_search_new layout, whose CoordinatorLayout root contains LinearLayouts, a
 * RecyclerView, an ImageView, a SearchView, a FrameLayout, an MProgress view and an
 * EvrorexTextViewHindMedium. inflate creates the tree and bind resolves nine descendants by id in
 * a fixed order before wrapping them with the root. The root is exposed twice, through getRoot and
 * through searchCoordinatorLayout, and both return the same object. Every field is final and
 * non-null once construction succeeds.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;
import com.garvalix.views.EvrorexTextViewHindMedium;

public final class ActivitySearchNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RecyclerView discoverPagesRecyclerPages;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final LinearLayout layoutStateEmpty;

  @NonNull
  public final SearchView magazineSearchView;

  /**
   * This is the same instance as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout searchCoordinatorLayout;

  @NonNull
  public final LinearLayout searchLayoutMain;

  @NonNull
  public final FrameLayout searchNewAnimateLayout;

  @NonNull
  public final MProgress searchProgressWheel;

  @NonNull
  public final EvrorexTextViewHindMedium txtNoMags;

  private ActivitySearchNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull RecyclerView discoverPagesRecyclerPages,
      @NonNull ImageView imageEmptyState, @NonNull LinearLayout layoutStateEmpty,
      @NonNull SearchView magazineSearchView, @NonNull CoordinatorLayout searchCoordinatorLayout,
      @NonNull LinearLayout searchLayoutMain, @NonNull FrameLayout searchNewAnimateLayout,
      @NonNull MProgress searchProgressWheel, @NonNull EvrorexTextViewHindMedium txtNoMags) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.discoverPagesRecyclerPages = discoverPagesRecyclerPages;
    this.imageEmptyState = imageEmptyState;
    this.layoutStateEmpty = layoutStateEmpty;
    this.magazineSearchView = magazineSearchView;
    this.searchCoordinatorLayout = searchCoordinatorLayout;
    this.searchLayoutMain = searchLayoutMain;
    this.searchNewAnimateLayout = searchNewAnimateLayout;
    this.searchProgressWheel = searchProgressWheel;
    this.txtNoMags = txtNoMags;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the inflated root rather than the parent.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Lookups run in the order written. If both btn_close and txt_noMags are absent, only
      // btn_close is reported, because the first break leaves the block.
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.discover_pages_recycler_pages;
      RecyclerView discoverPagesRecyclerPages = ViewBindings.findChildViewById(rootView, id);
      if (discoverPagesRecyclerPages == null) {
        break missingId;
      }

      id = R.id.image_empty_state;
      ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_state_empty;
      LinearLayout layoutStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateEmpty == null) {
        break missingId;
      }

      id = R.id.magazine_searchView;
      SearchView magazineSearchView = ViewBindings.findChildViewById(rootView, id);
      if (magazineSearchView == null) {
        break missingId;
      }

      // The child search skips the root itself, so this view is taken by casting. A root that is
      // not a CoordinatorLayout throws ClassCastException here, before the four remaining lookups
      // run.
      CoordinatorLayout searchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.search_layout_main;
      LinearLayout searchLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutMain == null) {
        break missingId;
      }

      id = R.id.search_new_animate_layout;
      FrameLayout searchNewAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNewAnimateLayout == null) {
        break missingId;
      }

      id = R.id.search_progress_wheel;
      MProgress searchProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressWheel == null) {
        break missingId;
      }

      id = R.id.txt_noMags;
      EvrorexTextViewHindMedium txtNoMags = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMags == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The first argument and
      // searchCoordinatorLayout come from the same root, so the holder stores one view in two
      // fields.
      return new ActivitySearchNewBinding((CoordinatorLayout) rootView, btnClose,
          discoverPagesRecyclerPages, imageEmptyState, layoutStateEmpty, magazineSearchView,
          searchCoordinatorLayout, searchLayoutMain, searchNewAnimateLayout, searchProgressWheel,
          txtNoMags);
    }
    // The failing id is turned into its full resource name for the message. A missing txt_noMags,
    // for example, gives a name ending in ":id/txt_noMags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
