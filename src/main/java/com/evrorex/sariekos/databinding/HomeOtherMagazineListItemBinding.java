/*
 * Holds typed references to the four required children of one inflated magazine list item: a
 * CardView containing an AppCompat button, image view and text view, plus a LinearLayout. The
 * inflate overloads create the view and pass it to bind. bind checks each child in a fixed order
 * and builds the binding only when all four exist, otherwise throwing with the first missing id.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class HomeOtherMagazineListItemBinding implements ViewBinding {
  /**
   * CardView so getRoot returns the card directly; set from the cast root in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton otherMagazineListItemDownloadButton;

  @NonNull
  public final AppCompatImageView otherMagazineListItemImageView;

  @NonNull
  public final LinearLayout otherMagazineListItemLayout;

  @NonNull
  public final AppCompatTextView otherMagazineListItemTitle;

  private HomeOtherMagazineListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton otherMagazineListItemDownloadButton,
      @NonNull AppCompatImageView otherMagazineListItemImageView,
      @NonNull LinearLayout otherMagazineListItemLayout,
      @NonNull AppCompatTextView otherMagazineListItemTitle) {
    this.rootView = rootView;
    this.otherMagazineListItemDownloadButton = otherMagazineListItemDownloadButton;
    this.otherMagazineListItemImageView = otherMagazineListItemImageView;
    this.otherMagazineListItemLayout = otherMagazineListItemLayout;
    this.otherMagazineListItemTitle = otherMagazineListItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOtherMagazineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOtherMagazineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the item root, so bind always receives the
    // card; attaching, if wanted, happens next.
    View root = inflater.inflate(R.layout.home_other_magazine_list_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOtherMagazineListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.other_magazine_list_item_download_button;
      // findChildViewById looks only beneath the root and yields null on absence; the typed local
      // makes a wrong element class fail with ClassCastException here.
      AppCompatButton otherMagazineListItemDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (otherMagazineListItemDownloadButton == null) {
        break missingId;
      }

      id = R.id.other_magazine_list_item_image_view;
      AppCompatImageView otherMagazineListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (otherMagazineListItemImageView == null) {
        break missingId;
      }

      id = R.id.other_magazine_list_item_layout;
      LinearLayout otherMagazineListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherMagazineListItemLayout == null) {
        break missingId;
      }

      id = R.id.other_magazine_list_item_title;
      AppCompatTextView otherMagazineListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherMagazineListItemTitle == null) {
        break missingId;
      }

      return new HomeOtherMagazineListItemBinding((CardView) rootView,
          otherMagazineListItemDownloadButton, otherMagazineListItemImageView,
          otherMagazineListItemLayout, otherMagazineListItemTitle);
    }
    // Example: if the download button, the first lookup, is missing, id is
    // R.id.other_magazine_list_item_download_button and no other view is checked, so the message
    // names only that id even if the title is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
