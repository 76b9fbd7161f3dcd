/*
 * Binds the activity_splash layout: a RelativeLayout root with an ImageView, an MProgress view and
 * a LinearLayout below it. inflate builds the tree and passes it to bind, which resolves the three
 * children by id in order. When one is missing, bind throws a NullPointerException naming it.
 * Otherwise the holder keeps the root twice, as rootView and as activitySplash.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySplash;

  @NonNull
  public final ImageView mImgSplash;

  @NonNull
  public final MProgress splashActivityProgress;

  @NonNull
  public final LinearLayout splashLay;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySplash, @NonNull ImageView mImgSplash,
      @NonNull MProgress splashActivityProgress, @NonNull LinearLayout splashLay) {
    this.rootView = rootView;
    this.activitySplash = activitySplash;
    this.mImgSplash = mImgSplash;
    this.splashActivityProgress = splashActivityProgress;
    this.splashLay = splashLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind gets the inflated root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast rather than looked up, since the child search skips the root itself. A
      // root that is not a RelativeLayout throws ClassCastException before any lookup runs.
      RelativeLayout activitySplash = (RelativeLayout) rootView;

      id = R.id.mImgSplash;
      ImageView mImgSplash = ViewBindings.findChildViewById(rootView, id);
      if (mImgSplash == null) {
        break missingId;
      }

      id = R.id.splash_activity_progress;
      MProgress splashActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashActivityProgress == null) {
        break missingId;
      }

      id = R.id.splashLay;
      LinearLayout splashLay = ViewBindings.findChildViewById(rootView, id);
      if (splashLay == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, activitySplash, mImgSplash,
          splashActivityProgress, splashLay);
    }
    // With both mImgSplash and splashLay missing, only mImgSplash is named, because the block is
    // left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
