/*
 * Binds the views of the pdf_clipping_mobile layout to typed final fields, so callers reach them
 * without looking each one up again. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind resolves each child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. The root itself must be a ScrollView,
 * because it serves as both the binding root and clipScroller.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class PdfClippingMobileBinding implements ViewBinding {
  /**
   * Holds the same object as clipScroller, and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final ScrollView clipScroller;

  @NonNull
  public final Spinner clipSpinner;

  @NonNull
  public final ImageView closeClipping1;

  @NonNull
  public final ImageView mImgClipAddMore;

  @NonNull
  public final ImageView mImgClipFaceBook;

  @NonNull
  public final ImageView mImgClipMail;

  @NonNull
  public final ImageView mImgClipTwitter;

  @NonNull
  public final ImageView mImgCropped;

  @NonNull
  public final EditText mTxtPdfClipDesc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView saveClips;

  @NonNull
  public final TextView tvCloseClipping;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * is non-null.
   */
  private PdfClippingMobileBinding(@NonNull ScrollView rootView, @NonNull ScrollView clipScroller,
      @NonNull Spinner clipSpinner, @NonNull ImageView closeClipping1,
      @NonNull ImageView mImgClipAddMore, @NonNull ImageView mImgClipFaceBook,
      @NonNull ImageView mImgClipMail, @NonNull ImageView mImgClipTwitter,
      @NonNull ImageView mImgCropped, @NonNull EditText mTxtPdfClipDesc,
      @NonNull ProgressBar progressBar, @NonNull TextView saveClips,
      @NonNull TextView tvCloseClipping) {
    this.rootView = rootView;
    this.clipScroller = clipScroller;
    this.clipSpinner = clipSpinner;
    this.closeClipping1 = closeClipping1;
    this.mImgClipAddMore = mImgClipAddMore;
    this.mImgClipFaceBook = mImgClipFaceBook;
    this.mImgClipMail = mImgClipMail;
    this.mImgClipTwitter = mImgClipTwitter;
    this.mImgCropped = mImgCropped;
    this.mTxtPdfClipDesc = mTxtPdfClipDesc;
    this.progressBar = progressBar;
    this.saveClips = saveClips;
    this.tvCloseClipping = tvCloseClipping;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfClippingMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfClippingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root. Passing false keeps
    // LayoutInflater returning root rather than parent, so the addView below carries out any
    // attach request.
    View root = inflater.inflate(R.layout.pdf_clipping_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding goes through bind, so a layout that lacks a child fails here rather than on
    // later use.
    return bind(root);
  }

  @NonNull
  public static PdfClippingMobileBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the child view id that was not found.
    int id;
    missingId: {
      // If the root is not a ScrollView, this cast throws ClassCastException before any child
      // lookup runs.
      ScrollView clipScroller = (ScrollView) rootView;

      id = R.id.clip_spinner;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id, and the result takes the declared type through a generic cast.
      Spinner clipSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clipSpinner == null) {
        break missingId;
      }

      id = R.id.closeClipping1;
      ImageView closeClipping1 = ViewBindings.findChildViewById(rootView, id);
      if (closeClipping1 == null) {
        break missingId;
      }

      id = R.id.mImgClipAddMore;
      ImageView mImgClipAddMore = ViewBindings.findChildViewById(rootView, id);
      if (mImgClipAddMore == null) {
        break missingId;
      }

      id = R.id.mImgClipFaceBook;
      ImageView mImgClipFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (mImgClipFaceBook == null) {
        break missingId;
      }

      id = R.id.mImgClipMail;
      ImageView mImgClipMail = ViewBindings.findChildViewById(rootView, id);
      if (mImgClipMail == null) {
        break missingId;
      }

      id = R.id.mImgClipTwitter;
      ImageView mImgClipTwitter = ViewBindings.findChildViewById(rootView, id);
      if (mImgClipTwitter == null) {
        break missingId;
      }

      id = R.id.mImgCropped;
      ImageView mImgCropped = ViewBindings.findChildViewById(rootView, id);
      if (mImgCropped == null) {
        break missingId;
      }

      id = R.id.mTxtPdfClipDesc;
      EditText mTxtPdfClipDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTxtPdfClipDesc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveClips;
      TextView saveClips = ViewBindings.findChildViewById(rootView, id);
      if (saveClips == null) {
        break missingId;
      }

      id = R.id.tv_closeClipping;
      TextView tvCloseClipping = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseClipping == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned non-null; the root is passed twice,
      // once as the binding root and once as clipScroller.
      return new PdfClippingMobileBinding((ScrollView) rootView, clipScroller, clipSpinner,
          closeClipping1, mImgClipAddMore, mImgClipFaceBook, mImgClipMail, mImgClipTwitter,
          mImgCropped, mTxtPdfClipDesc, progressBar, saveClips, tvCloseClipping);
    }
    // Turns the numeric id of the first missing view into its package:type/entry resource name;
    // for example, a missing closeClipping1 yields a name ending in id/closeClipping1, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
