/*
 * Holds typed references to the button, image and text view inside one inflated layout whose root
 * is a LinearLayout. bind checks the three children in a fixed order and builds the instance only
 * when all exist. Otherwise it throws, naming the first absent id.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexButtonHindMedium;
import com.garvalix.views.EvrorexTextViewHindRegular;

public final class InteractiveBookmarkLayoutBinding implements ViewBinding {
  /**
   * LinearLayout so getRoot returns the concrete root set by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvrorexButtonHindMedium interactiveButton;

  @NonNull
  public final ImageView interactiveImage;

  @NonNull
  public final EvrorexTextViewHindRegular interactiveText;

  private InteractiveBookmarkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EvrorexButtonHindMedium interactiveButton, @NonNull ImageView interactiveImage,
      @NonNull EvrorexTextViewHindRegular interactiveText) {
    this.rootView = rootView;
    this.interactiveButton = interactiveButton;
    this.interactiveImage = interactiveImage;
    this.interactiveText = interactiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; with no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root; any attach happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.interactive_bookmark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveBookmarkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.interactive_button;
      // A null from findChildViewById, which searches only the root's descendants, breaks out to
      // the throw; a view of another class with this id fails the typed assignment with
      // ClassCastException.
      EvrorexButtonHindMedium interactiveButton = ViewBindings.findChildViewById(rootView, id);
      if (interactiveButton == null) {
        break missingId;
      }

      id = R.id.interactive_image;
      ImageView interactiveImage = ViewBindings.findChildViewById(rootView, id);
      if (interactiveImage == null) {
        break missingId;
      }

      id = R.id.interactive_text;
      EvrorexTextViewHindRegular interactiveText = ViewBindings.findChildViewById(rootView, id);
      if (interactiveText == null) {
        break missingId;
      }

      return new InteractiveBookmarkLayoutBinding((LinearLayout) rootView, interactiveButton,
          interactiveImage, interactiveText);
    }
    // Example: if interactive_button and interactive_image exist but interactive_text does not, id
    // holds R.id.interactive_text when the block is left, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
