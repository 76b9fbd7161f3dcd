/*
 * Binds the children of the pdfactivity_bookmark layout to typed final fields, so callers reach
 * them without looking each one up again. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind resolves six children by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout, and it
 * is also exposed as layoutBookmarkrow.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrorex.sariekos.R;

public final class PdfactivityBookmarkBinding implements ViewBinding {
  /**
   * Holds the same object as layoutBookmarkrow, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bookmarkDate;

  @NonNull
  public final AppCompatTextView bookmarkDelete;

  @NonNull
  public final ShapeableImageView bookmarkImage;

  @NonNull
  public final ShapeableImageView bookmarkImage1;

  @NonNull
  public final AppCompatTextView bookmarkMagazinename;

  @NonNull
  public final AppCompatTextView bookmarkPage;

  /**
   * Not a child: bind fills it by casting the root view itself.
   */
  @NonNull
  public final LinearLayout layoutBookmarkrow;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PdfactivityBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bookmarkDate, @NonNull AppCompatTextView bookmarkDelete,
      @NonNull ShapeableImageView bookmarkImage, @NonNull ShapeableImageView bookmarkImage1,
      @NonNull AppCompatTextView bookmarkMagazinename, @NonNull AppCompatTextView bookmarkPage,
      @NonNull LinearLayout layoutBookmarkrow) {
    this.rootView = rootView;
    this.bookmarkDate = bookmarkDate;
    this.bookmarkDelete = bookmarkDelete;
    this.bookmarkImage = bookmarkImage;
    this.bookmarkImage1 = bookmarkImage1;
    this.bookmarkMagazinename = bookmarkMagazinename;
    this.bookmarkPage = bookmarkPage;
    this.layoutBookmarkrow = layoutBookmarkrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfactivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfactivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false keeps the returned view the inflated root;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.pdfactivity_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfactivityBookmarkBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the child view id that was not found.
    int id;
    missingId: {
      id = R.id.bookmark_date;
      // Returns null when no descendant of the root has this id, which sends control past the
      // block to the error path.
      AppCompatTextView bookmarkDate = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDate == null) {
        break missingId;
      }

      id = R.id.bookmark_delete;
      AppCompatTextView bookmarkDelete = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDelete == null) {
        break missingId;
      }

      id = R.id.bookmark_image;
      ShapeableImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.bookmark_image1;
      ShapeableImageView bookmarkImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage1 == null) {
        break missingId;
      }

      id = R.id.bookmark_magazinename;
      AppCompatTextView bookmarkMagazinename = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkMagazinename == null) {
        break missingId;
      }

      id = R.id.bookmark_page;
      AppCompatTextView bookmarkPage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkPage == null) {
        break missingId;
      }

      // This cast runs only after all six lookups pass, so a root that lacks a child reports the
      // missing id rather than a ClassCastException.
      LinearLayout layoutBookmarkrow = (LinearLayout) rootView;

      // The root is passed twice, once as the binding root and once as layoutBookmarkrow.
      return new PdfactivityBookmarkBinding((LinearLayout) rootView, bookmarkDate, bookmarkDelete,
          bookmarkImage, bookmarkImage1, bookmarkMagazinename, bookmarkPage, layoutBookmarkrow);
    }
    // Maps the numeric id to its package:type/entry resource name, for example ending in
    // id/bookmark_page, so the exception names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
