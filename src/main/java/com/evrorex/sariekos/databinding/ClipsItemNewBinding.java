/*
 * Binds the R.layout.clips_item_new layout, whose root is a CardView, into an object with one
 * public field per named view. inflate builds the tree and passes it to bind. bind looks up six
 * child views by id, reuses the root itself for mLinearParentClipRow, and throws a
 * NullPointerException naming the first id it cannot find. The root CardView can therefore be
 * reached both through getRoot and through mLinearParentClipRow.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class ClipsItemNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView mBtnClipDelete;

  @NonNull
  public final ImageView mImgClipping;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final CardView mLinearParentClipRow;

  @NonNull
  public final TextView mTxtClippingDate;

  @NonNull
  public final TextView mTxtClippingDesc;

  private ClipsItemNewBinding(@NonNull CardView rootView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout likeLayout, @NonNull TextView mBtnClipDelete,
      @NonNull ImageView mImgClipping, @NonNull CardView mLinearParentClipRow,
      @NonNull TextView mTxtClippingDate, @NonNull TextView mTxtClippingDesc) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.likeLayout = likeLayout;
    this.mBtnClipDelete = mBtnClipDelete;
    this.mImgClipping = mImgClipping;
    this.mLinearParentClipRow = mLinearParentClipRow;
    this.mTxtClippingDate = mTxtClippingDate;
    this.mTxtClippingDesc = mTxtClippingDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipsItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipsItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true; the parent only supplies
    // layout params, and the addView below attaches the root so that bind receives the CardView
    // itself.
    View root = inflater.inflate(R.layout.clips_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipsItemNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The field name likeLayout differs from the resource id like_layout, and the lookup uses
      // the id.
      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.mBtnClipDelete;
      TextView mBtnClipDelete = ViewBindings.findChildViewById(rootView, id);
      if (mBtnClipDelete == null) {
        break missingId;
      }

      id = R.id.mImgClipping;
      ImageView mImgClipping = ViewBindings.findChildViewById(rootView, id);
      if (mImgClipping == null) {
        break missingId;
      }

      // This view comes from casting the root instead of a lookup, because findChildViewById
      // searches only below the view it is given; the step cannot break out of the block, but a
      // root that is not a CardView throws ClassCastException here.
      CardView mLinearParentClipRow = (CardView) rootView;

      id = R.id.mTxtClippingDate;
      TextView mTxtClippingDate = ViewBindings.findChildViewById(rootView, id);
      if (mTxtClippingDate == null) {
        break missingId;
      }

      id = R.id.mTxtClippingDesc;
      TextView mTxtClippingDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTxtClippingDesc == null) {
        break missingId;
      }

      // The root is cast to CardView a second time; both casts refer to the same object that
      // mLinearParentClipRow holds.
      return new ClipsItemNewBinding((CardView) rootView, contentLayout, likeLayout, mBtnClipDelete,
          mImgClipping, mLinearParentClipRow, mTxtClippingDate, mTxtClippingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
