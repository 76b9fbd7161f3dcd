/*
 * Binds the clipping_imageview layout, a LinearLayout root with one ImageView and one TextView
 * that both must be present. Inflation hands the new tree to bind, which looks the two up in order
 * and throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class ClippingImageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mImgViewPagerClipping;

  @NonNull
  public final TextView mTxtViewPagerClipDesc;

  private ClippingImageviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mImgViewPagerClipping, @NonNull TextView mTxtViewPagerClipDesc) {
    this.rootView = rootView;
    this.mImgViewPagerClipping = mImgViewPagerClipping;
    this.mTxtViewPagerClipDesc = mTxtViewPagerClipDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClippingImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClippingImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; if attachToParent is set, it is added to
    // parent afterwards.
    View root = inflater.inflate(R.layout.clipping_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClippingImageviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw after this block; returning from inside is the only
    // other exit.
    missingId: {
      id = R.id.mImgViewPagerClipping;
      ImageView mImgViewPagerClipping = ViewBindings.findChildViewById(rootView, id);
      if (mImgViewPagerClipping == null) {
        break missingId;
      }

      id = R.id.mTxtViewPagerClipDesc;
      TextView mTxtViewPagerClipDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTxtViewPagerClipDesc == null) {
        break missingId;
      }

      return new ClippingImageviewBinding((LinearLayout) rootView, mImgViewPagerClipping,
          mTxtViewPagerClipDesc);
    }
    // Example: an absent mImgViewPagerClipping stops bind at the first check, so the message names
    // it even when mTxtViewPagerClipDesc is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
