/*
 * Holds typed references into the activity_main_new layout: the FrameLayout root plus four
 * required views found beneath it. Either inflate overload builds the view tree from the layout
 * and passes it to bind. bind looks up each child by id and casts the root. It then returns a
 * holder whose public fields are all non-null, or throws. A holder keeps references only to the
 * tree it was bound from.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityMainNewLayout;

  @NonNull
  public final RelativeLayout activityMainParent;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MProgress progressWheel;

  private ActivityMainNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityMainNewLayout, @NonNull RelativeLayout activityMainParent,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MProgress progressWheel) {
    this.rootView = rootView;
    this.activityMainNewLayout = activityMainNewLayout;
    this.activityMainParent = activityMainParent;
    this.bottomNavigation = bottomNavigation;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attaching is left to
    // the next step. With attachToParent true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.activity_main_new_layout;
      // findChildViewById searches only below the root, so this FrameLayout must be a descendant
      // distinct from rootView.
      FrameLayout activityMainNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainNewLayout == null) {
        break missingId;
      }

      id = R.id.activity_main_parent;
      RelativeLayout activityMainParent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainParent == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      MProgress progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a FrameLayout.
      return new ActivityMainNewBinding((FrameLayout) rootView, activityMainNewLayout,
          activityMainParent, bottomNavigation, progressWheel);
    }
    // id still holds the id whose lookup failed. A missing progress_wheel, for example, yields a
    // resource name ending in ":id/progress_wheel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
