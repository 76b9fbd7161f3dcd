/*
 * Holds typed references to the views of the error_layout tree: its LinearLayout root, a dismiss
 * LinearLayout and an error-message TextView. Both inflate methods end in bind, and callers may
 * also call bind on a view they already have. Bind looks up each child by id once, so later code
 * reads fields instead of searching the tree.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDismiss;

  @NonNull
  public final TextView txtErrorMessage;

  private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDismiss,
      @NonNull TextView txtErrorMessage) {
    this.rootView = rootView;
    this.layoutDismiss = layoutDismiss;
    this.txtErrorMessage = txtErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from a parent, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view, and a given parent only supplies layout params.
    // Attaching is done by addView below, so attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // A break leaves this labelled block for the throw below, with id still set to the lookup that
    // failed. The checks run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.layout_dismiss;
      LinearLayout layoutDismiss = ViewBindings.findChildViewById(rootView, id);
      if (layoutDismiss == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ErrorLayoutBinding((LinearLayout) rootView, layoutDismiss, txtErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing txt_error_message gives a message ending in the resource name
    // "id/txt_error_message", in getResourceName's package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
