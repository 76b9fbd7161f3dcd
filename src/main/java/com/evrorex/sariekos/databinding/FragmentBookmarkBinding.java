/*
 * Binds the fragment_bookmark tree, which has a LinearLayout root. Besides an MProgress view and a
 * RecyclerView, it exposes the included empty-state subtree as its own
 * InteractiveBookmarkLayoutBinding. Bind first resolves the plain views, then hands the included
 * view to that binding's bind method. Any missing view, at either level, stops construction with
 * an exception.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;

public final class FragmentBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MProgress bookmarkProgressWheel;

  @NonNull
  public final RecyclerView bookmarkRecycler;

  @NonNull
  public final LinearLayout coordinateLayout;

  @NonNull
  public final InteractiveBookmarkLayoutBinding layoutStateEmpty;

  private FragmentBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull MProgress bookmarkProgressWheel, @NonNull RecyclerView bookmarkRecycler,
      @NonNull LinearLayout coordinateLayout,
      @NonNull InteractiveBookmarkLayoutBinding layoutStateEmpty) {
    this.rootView = rootView;
    this.bookmarkProgressWheel = bookmarkProgressWheel;
    this.bookmarkRecycler = bookmarkRecycler;
    this.coordinateLayout = coordinateLayout;
    this.layoutStateEmpty = layoutStateEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view. Attaching happens only
    // through the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first null, so the reported id is the earliest missing one in this
      // sequence.
      id = R.id.bookmark_progress_wheel;
      MProgress bookmarkProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkProgressWheel == null) {
        break missingId;
      }

      id = R.id.bookmark_recycler;
      RecyclerView bookmarkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkRecycler == null) {
        break missingId;
      }

      // coordinateLayout is the root view itself, so no lookup or null check is made for it. Both
      // rootView and coordinateLayout end up referring to one object.
      LinearLayout coordinateLayout = (LinearLayout) rootView;

      id = R.id.layout_state_empty;
      // The result is kept as a plain View because it is not stored directly; it only feeds the
      // nested binding below.
      View layoutStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateEmpty == null) {
        break missingId;
      }
      // Anything the nested bind throws, such as its own missing-view error, propagates out of
      // this method uncaught.
      InteractiveBookmarkLayoutBinding binding_layoutStateEmpty = InteractiveBookmarkLayoutBinding.bind(layoutStateEmpty);

      return new FragmentBookmarkBinding((LinearLayout) rootView, bookmarkProgressWheel,
          bookmarkRecycler, coordinateLayout, binding_layoutStateEmpty);
    }
    // Only the two plain lookups and the layout_state_empty lookup can reach this throw. Failures
    // inside the nested binding surface through that binding's own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
