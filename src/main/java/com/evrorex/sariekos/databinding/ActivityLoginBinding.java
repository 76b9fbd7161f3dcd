/*
 * Binds the login screen's layout to a holder that exposes its ConstraintLayout root and five
 * looked-up child views: three frame layouts, a progress bar and a text view. The inflate
 * overloads create the view tree and delegate to bind. bind resolves the children in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinateLayoutLogin;

  @NonNull
  public final FrameLayout frameLayParent;

  @NonNull
  public final FrameLayout layParent;

  @NonNull
  public final FrameLayout loginAnimateLayout;

  @NonNull
  public final ProgressBar progressWheelLogin;

  @NonNull
  public final TextView progressWheelTest;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinateLayoutLogin, @NonNull FrameLayout frameLayParent,
      @NonNull FrameLayout layParent, @NonNull FrameLayout loginAnimateLayout,
      @NonNull ProgressBar progressWheelLogin, @NonNull TextView progressWheelTest) {
    this.rootView = rootView;
    this.coordinateLayoutLogin = coordinateLayoutLogin;
    this.frameLayParent = frameLayParent;
    this.layParent = layParent;
    this.loginAnimateLayout = loginAnimateLayout;
    this.progressWheelLogin = progressWheelLogin;
    this.progressWheelTest = progressWheelTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With neither a parent nor attachment, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the new root. Attachment, if requested, is
    // done below with addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no id lookup here, so this step cannot trigger the missing-id path. A root of
      // another type fails with ClassCastException instead.
      ConstraintLayout coordinateLayoutLogin = (ConstraintLayout) rootView;

      id = R.id.frame_lay_parent;
      FrameLayout frameLayParent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayParent == null) {
        break missingId;
      }

      id = R.id.lay_parent;
      FrameLayout layParent = ViewBindings.findChildViewById(rootView, id);
      if (layParent == null) {
        break missingId;
      }

      id = R.id.login_animate_layout;
      FrameLayout loginAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAnimateLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel_login;
      ProgressBar progressWheelLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressWheelLogin == null) {
        break missingId;
      }

      // The generic lookup casts to the declared field type, so a view with this id but of another
      // class fails with ClassCastException rather than returning null.
      id = R.id.progress_wheel_test;
      TextView progressWheelTest = ViewBindings.findChildViewById(rootView, id);
      if (progressWheelTest == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, coordinateLayoutLogin,
          frameLayParent, layParent, loginAnimateLayout, progressWheelLogin, progressWheelTest);
    }
    // Reached by any of the five breaks; id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
