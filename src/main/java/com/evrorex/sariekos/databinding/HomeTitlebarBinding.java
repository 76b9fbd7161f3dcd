/*
 * Holds typed references to a title bar whose root is a RelativeLayout, with a logo text view, a
 * back-arrow image, a FrameLayout and a LinearLayout found by id. bind checks those four children
 * in a fixed order and throws with the first absent id. The header field is not looked up at all;
 * it is the root itself.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class HomeTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView EvrorexLogo;

  @NonNull
  public final ImageView backArrow;

  /**
   * Same object as rootView: bind assigns the cast root here, so it can never be missing.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final LinearLayout titleHeader;

  private HomeTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView EvrorexLogo, @NonNull ImageView backArrow,
      @NonNull RelativeLayout header, @NonNull FrameLayout menuLayout,
      @NonNull LinearLayout titleHeader) {
    this.rootView = rootView;
    this.EvrorexLogo = EvrorexLogo;
    this.backArrow = backArrow;
    this.header = header;
    this.menuLayout = menuLayout;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached title bar; without a parent, the root's layout params are not derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the bar's root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.home_titlebar, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitlebarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.EvrorexLogo;
      AppCompatTextView EvrorexLogo = ViewBindings.findChildViewById(rootView, id);
      if (EvrorexLogo == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so the header, the layout's top element, is
      // taken by cast instead of by id and has no missing-view check; a non-RelativeLayout root
      // fails here with ClassCastException.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.menu_layout;
      FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      LinearLayout titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new HomeTitlebarBinding((RelativeLayout) rootView, EvrorexLogo, backArrow, header,
          menuLayout, titleHeader);
    }
    // Example: with the logo and back arrow found but menu_layout absent, id is R.id.menu_layout
    // and titleHeader is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
