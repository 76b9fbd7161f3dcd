/*
 * Binds the R.layout.content_main layout, rooted in a FrameLayout, to typed fields for a
 * RecyclerView, a progress view, a plain view and a pager. Callers get the tree from inflate or
 * pass an existing tree to bind. bind finds four children by id, in order, and throws a
 * NullPointerException naming the first one that is absent. parentLayout is the root itself, so it
 * refers to the same FrameLayout that getRoot returns.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.ArticleParentViewPager;
import com.garvalix.views.MProgress;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView paginationRecyclerView;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final MProgress progress;

  /**
   * This field is typed as a plain View, so the lookup accepts a view of any class that carries
   * this id.
   */
  @NonNull
  public final View transparentView;

  @NonNull
  public final ArticleParentViewPager viewPager;

  private ContentMainBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView paginationRecyclerView, @NonNull FrameLayout parentLayout,
      @NonNull MProgress progress, @NonNull View transparentView,
      @NonNull ArticleParentViewPager viewPager) {
    this.rootView = rootView;
    this.paginationRecyclerView = paginationRecyclerView;
    this.parentLayout = parentLayout;
    this.progress = progress;
    this.transparentView = transparentView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachment is requested it happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.paginationRecyclerView;
      RecyclerView paginationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paginationRecyclerView == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because the child search skips the view it
      // starts from; a root that is not a FrameLayout fails here with ClassCastException before
      // the progress, transparentView and viewPager lookups run.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.progress;
      MProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.transparentView;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The declared type sets the generic return type of findChildViewById, so a view with this
      // id but of another class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      ArticleParentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ContentMainBinding((FrameLayout) rootView, paginationRecyclerView, parentLayout,
          progress, transparentView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
