/*
 * Holds typed references to the views of the auto_login layout so callers need not look them up by
 * id. Both inflate overloads end in bind, which finds each required child once, stops at the first
 * one absent and names it in a NullPointerException. The container field and getRoot expose the
 * same root LinearLayout.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class AutoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView and can never be the view reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final LinearLayout successLayout;

  private AutoLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull LinearLayout container, @NonNull ImageView label1, @NonNull AppCompatTextView label2,
      @NonNull AppCompatTextView label3, @NonNull LinearLayout successLayout) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.container = container;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // instead of the layout root; parent still shapes the layout params, and the view is added by
    // hand just after.
    View root = inflater.inflate(R.layout.auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The block is left by break at the first null lookup, and only the full success path returns
    // from inside it, so the code after the block always runs with id naming a missing view.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.label1;
      ImageView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      return new AutoLoginBinding((LinearLayout) rootView, btnRegister, container, label1, label2,
          label3, successLayout);
    }
    // Example: btnRegister found but label1 absent leaves id at R.id.label1, so the message ends
    // with that id's full name in package:id/entry form; label2 and label3 are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
