/*
 * Gives typed access to the four required child views of the discover-more screen, whose root is a
 * CoordinatorLayout. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only once all four are found; otherwise it throws.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class ActivityDiscoverMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnCloseDiscoverMore;

  @NonNull
  public final TextView discoverMagazineName;

  @NonNull
  public final RecyclerView discoverMoreRecyclerView;

  @NonNull
  public final ProgressBar progressBarDiscoverMore;

  private ActivityDiscoverMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnCloseDiscoverMore, @NonNull TextView discoverMagazineName,
      @NonNull RecyclerView discoverMoreRecyclerView, @NonNull ProgressBar progressBarDiscoverMore) {
    this.rootView = rootView;
    this.btnCloseDiscoverMore = btnCloseDiscoverMore;
    this.discoverMagazineName = discoverMagazineName;
    this.discoverMoreRecyclerView = discoverMoreRecyclerView;
    this.progressBarDiscoverMore = progressBarDiscoverMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This form neither supplies a parent nor attaches, so the caller places getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call and done below, so the returned view is always the
    // inflated root, which bind expects to be a CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_discover_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id before searching, so on a break the error path reports exactly this
      // view's resource name.
      id = R.id.btn_close_discover_more;
      LinearLayout btnCloseDiscoverMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDiscoverMore == null) {
        break missingId;
      }

      id = R.id.discover_magazine_name;
      TextView discoverMagazineName = ViewBindings.findChildViewById(rootView, id);
      if (discoverMagazineName == null) {
        break missingId;
      }

      id = R.id.discoverMoreRecyclerView;
      RecyclerView discoverMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverMoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar_discover_more;
      ProgressBar progressBarDiscoverMore = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDiscoverMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another type, for example
      // a view inflated from a different layout.
      return new ActivityDiscoverMoreBinding((CoordinatorLayout) rootView, btnCloseDiscoverMore,
          discoverMagazineName, discoverMoreRecyclerView, progressBarDiscoverMore);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
