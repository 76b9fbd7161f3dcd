/*
 * Holds direct references to the purchase_payment_received_layout views: a ConstraintLayout root
 * with a retry button, a nested ConstraintLayout, two images, a progress bar and three text views.
 * Either inflate overload inflates the resource and delegates to bind. bind resolves the eight
 * children in a fixed order and builds the binding only if all are present. Otherwise it throws
 * with the name of the first one absent.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class PurchasePaymentReceivedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clMagzLogo;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView imgCheckInternet;

  @NonNull
  public final ImageView imgMagzLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtInconvenienceMessage;

  @NonNull
  public final TextView txtPaymentReceivedMessage;

  private PurchasePaymentReceivedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ConstraintLayout clMagzLogo, @NonNull TextView close,
      @NonNull ImageView imgCheckInternet, @NonNull ImageView imgMagzLogo,
      @NonNull ProgressBar progressBar, @NonNull TextView txtInconvenienceMessage,
      @NonNull TextView txtPaymentReceivedMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clMagzLogo = clMagzLogo;
    this.close = close;
    this.imgCheckInternet = imgCheckInternet;
    this.imgMagzLogo = imgMagzLogo;
    this.progressBar = progressBar;
    this.txtInconvenienceMessage = txtInconvenienceMessage;
    this.txtPaymentReceivedMessage = txtPaymentReceivedMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePaymentReceivedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePaymentReceivedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params. Attachment is a separate addView
    // call that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_payment_received_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePaymentReceivedLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is set before each search, so the message names the first view missing in the order
    // btnRetry to txtPaymentReceivedMessage.
    missingId: {
      // R.id constants are shared across the app's layouts, so other bindings use this same
      // btnRetry value. The search is limited to the views below rootView, so those layouts do not
      // interfere.
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clMagzLogo;
      ConstraintLayout clMagzLogo = ViewBindings.findChildViewById(rootView, id);
      if (clMagzLogo == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imgCheckInternet;
      ImageView imgCheckInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckInternet == null) {
        break missingId;
      }

      id = R.id.imgMagzLogo;
      ImageView imgMagzLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgMagzLogo == null) {
        break missingId;
      }

      // The progressBar field is paired with the resource id progress_bar, so renaming either side
      // must keep this mapping.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtInconvenienceMessage;
      TextView txtInconvenienceMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInconvenienceMessage == null) {
        break missingId;
      }

      id = R.id.txtPaymentReceivedMessage;
      TextView txtPaymentReceivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentReceivedMessage == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // rather than the missing-view error.
      return new PurchasePaymentReceivedLayoutBinding((ConstraintLayout) rootView, btnRetry,
          clMagzLogo, close, imgCheckInternet, imgMagzLogo, progressBar, txtInconvenienceMessage,
          txtPaymentReceivedMessage);
    }
    // Example: if txtInconvenienceMessage is the first view missing, id stays
    // R.id.txtInconvenienceMessage and the message ends in id/txtInconvenienceMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
