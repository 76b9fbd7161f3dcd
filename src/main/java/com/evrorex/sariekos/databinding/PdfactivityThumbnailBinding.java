/*
 * Wraps the pdfactivity_thumbnail layout, whose LinearLayout root holds five required views
 * reached through final typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up each id in turn and either throws a NullPointerException naming the first absent one or
 * passes all five to the private constructor.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class PdfactivityThumbnailBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout in bind only after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isEasyReadAvailable;

  @NonNull
  public final LinearLayout layoutThumnailGallery;

  @NonNull
  public final TextView pageNo1;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final FrameLayout thumbImageFrame;

  /**
   * Only bind calls this, after all five lookups returned non-null; the two ImageView parameters
   * could be swapped without a compile error, so keep this order and bind's argument list matched.
   */
  private PdfactivityThumbnailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView isEasyReadAvailable, @NonNull LinearLayout layoutThumnailGallery,
      @NonNull TextView pageNo1, @NonNull ImageView thumbImage,
      @NonNull FrameLayout thumbImageFrame) {
    this.rootView = rootView;
    this.isEasyReadAvailable = isEasyReadAvailable;
    this.layoutThumnailGallery = layoutThumnailGallery;
    this.pageNo1 = pageNo1;
    this.thumbImage = thumbImage;
    this.thumbImageFrame = thumbImageFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfactivityThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfactivityThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while attachToRoot stays false; addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pdfactivity_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfactivityThumbnailBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing leaves the block with its id set.
    int id;
    missingId: {
      // Ids are checked in this order: if both page_no1 and thumb_image are absent, the block
      // exits with id equal to R.id.page_no1, so only that one is reported.
      id = R.id.is_easy_read_available;
      ImageView isEasyReadAvailable = ViewBindings.findChildViewById(rootView, id);
      if (isEasyReadAvailable == null) {
        break missingId;
      }

      id = R.id.layout_thumnail_gallery;
      LinearLayout layoutThumnailGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumnailGallery == null) {
        break missingId;
      }

      id = R.id.page_no1;
      TextView pageNo1 = ViewBindings.findChildViewById(rootView, id);
      if (pageNo1 == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.thumb_image_frame;
      FrameLayout thumbImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageFrame == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the missing-view exception,
      // because this cast follows every lookup.
      return new PdfactivityThumbnailBinding((LinearLayout) rootView, isEasyReadAvailable,
          layoutThumnailGallery, pageNo1, thumbImage, thumbImageFrame);
    }
    // Builds the message from the id left by the break, so a failed thumb_image lookup yields a
    // name ending in id/thumb_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
