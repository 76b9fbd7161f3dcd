/*
 * Binds the interactive_purchase_layout view tree to typed fields: a button, an image and a text
 * view found beneath a LinearLayout root. Both inflate overloads inflate the layout and pass the
 * result to bind. bind is the only way an instance is built, so every field holds a view that was
 * found.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class InteractivePurchaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button interactiveButton;

  @NonNull
  public final ImageView interactiveImage;

  @NonNull
  public final TextView interactiveText;

  private InteractivePurchaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button interactiveButton, @NonNull ImageView interactiveImage,
      @NonNull TextView interactiveText) {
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
  public static InteractivePurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractivePurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attaching is done separately.
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.interactive_purchase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractivePurchaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id. For example, a missing interactive_image skips the interactive_text lookup and the
    // message reports interactive_image.
    missingId: {
      id = R.id.interactive_button;
      Button interactiveButton = ViewBindings.findChildViewById(rootView, id);
      if (interactiveButton == null) {
        break missingId;
      }

      id = R.id.interactive_image;
      ImageView interactiveImage = ViewBindings.findChildViewById(rootView, id);
      if (interactiveImage == null) {
        break missingId;
      }

      id = R.id.interactive_text;
      TextView interactiveText = ViewBindings.findChildViewById(rootView, id);
      if (interactiveText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new InteractivePurchaseLayoutBinding((LinearLayout) rootView, interactiveButton,
          interactiveImage, interactiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
