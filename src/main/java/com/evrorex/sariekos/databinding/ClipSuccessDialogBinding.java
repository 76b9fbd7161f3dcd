/*
 * Binds the clip_success_dialog layout: a LinearLayout root holding three required TextViews. bind
 * looks them up in order and throws a NullPointerException naming the first one missing; the root
 * itself is also published as mLinearClipSuucessfull.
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

public final class ClipSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mBtnSuccessok;

  /**
   * Same object as rootView; bind assigns it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout mLinearClipSuucessfull;

  @NonNull
  public final TextView mTxtClipSuccess;

  @NonNull
  public final TextView mTxtClipSuccessDesc;

  private ClipSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mBtnSuccessok,
      @NonNull LinearLayout mLinearClipSuucessfull, @NonNull TextView mTxtClipSuccess,
      @NonNull TextView mTxtClipSuccessDesc) {
    this.rootView = rootView;
    this.mBtnSuccessok = mBtnSuccessok;
    this.mLinearClipSuucessfull = mLinearClipSuucessfull;
    this.mTxtClipSuccess = mTxtClipSuccess;
    this.mTxtClipSuccessDesc = mTxtClipSuccessDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the dialog root, not parent; the optional
    // addView then attaches it.
    View root = inflater.inflate(R.layout.clip_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this block by break is the only way to reach the throw, and that happens at the
    // first lookup that yields null.
    missingId: {
      id = R.id.mBtnSuccessok;
      TextView mBtnSuccessok = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSuccessok == null) {
        break missingId;
      }

      LinearLayout mLinearClipSuucessfull = (LinearLayout) rootView;

      id = R.id.mTxtClipSuccess;
      TextView mTxtClipSuccess = ViewBindings.findChildViewById(rootView, id);
      if (mTxtClipSuccess == null) {
        break missingId;
      }

      id = R.id.mTxtClipSuccessDesc;
      TextView mTxtClipSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTxtClipSuccessDesc == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the earlier cast for mLinearClipSuucessfull already
      // fails with ClassCastException before this return is reached.
      return new ClipSuccessDialogBinding((LinearLayout) rootView, mBtnSuccessok,
          mLinearClipSuucessfull, mTxtClipSuccess, mTxtClipSuccessDesc);
    }
    // Example: mBtnSuccessok present but mTxtClipSuccess absent leaves id at R.id.mTxtClipSuccess,
    // whose full resource name ends the message; mTxtClipSuccessDesc is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
