/*
 * Gives typed access to the views of the purchase_check_internet_layout resource. Both inflate
 * overloads build the view tree and pass its root to bind, which can also wrap a tree inflated
 * elsewhere. bind finds seven required children by id and hands them, with the root, to the
 * private constructor. All fields are final and set once, so a binding stays tied to one tree, and
 * a missing child makes bind throw instead of returning a partial binding.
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

public final class PurchaseCheckInternetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clMagzLogo;

  @NonNull
  public final ImageView imgCheckInternet;

  @NonNull
  public final ImageView imgMagzLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCheckMessage;

  @NonNull
  public final TextView txtInternetMessage;

  private PurchaseCheckInternetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ConstraintLayout clMagzLogo,
      @NonNull ImageView imgCheckInternet, @NonNull ImageView imgMagzLogo,
      @NonNull ProgressBar progressBar, @NonNull TextView txtCheckMessage,
      @NonNull TextView txtInternetMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clMagzLogo = clMagzLogo;
    this.imgCheckInternet = imgCheckInternet;
    this.imgMagzLogo = imgMagzLogo;
    this.progressBar = progressBar;
    this.txtCheckMessage = txtCheckMessage;
    this.txtInternetMessage = txtInternetMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCheckInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCheckInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the parent only supplies layout params for the
    // root and the attach happens as a separate addView step. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.purchase_check_internet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCheckInternetLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is set before each search, so searches run from btnRetry to txtInternetMessage. When
    // several views are missing, only the earliest one in that order is reported.
    missingId: {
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

      // The progressBar field is found under the resource id progress_bar, so renaming either side
      // must keep this pairing.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCheckMessage;
      TextView txtCheckMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckMessage == null) {
        break missingId;
      }

      id = R.id.txtInternetMessage;
      TextView txtInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInternetMessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view error below.
      return new PurchaseCheckInternetLayoutBinding((ConstraintLayout) rootView, btnRetry,
          clMagzLogo, imgCheckInternet, imgMagzLogo, progressBar, txtCheckMessage,
          txtInternetMessage);
    }
    // Example: if only imgMagzLogo is absent, the first three lookups succeed and id is left as
    // R.id.imgMagzLogo. getResourceName then turns it into a full name ending in id/imgMagzLogo
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
