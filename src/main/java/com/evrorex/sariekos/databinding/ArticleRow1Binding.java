/*
 * Binds the views of the article_row_1 layout to final fields, with the FrameLayout root exposed
 * both through getRoot and as mFrameParent. The inflate methods create the layout detached,
 * optionally add it to a parent, and pass it to bind. bind looks up the icon, the image and the
 * three text views by id in a fixed order. It builds the instance only if all of them are present,
 * and otherwise throws with the first missing id's resource name.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindRegular;

public final class ArticleRow1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView mArticleImage;

  /**
   * Same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final FrameLayout mFrameParent;

  @NonNull
  public final EvrorexTextViewHindRegular mTxtArticleMagName;

  @NonNull
  public final EvrorexTextViewHindRegular mTxtArticleTime;

  @NonNull
  public final EvrorexTextViewHindRegular mTxtArticleTitle;

  private ArticleRow1Binding(@NonNull FrameLayout rootView, @NonNull ImageView clockIcon,
      @NonNull ImageView mArticleImage, @NonNull FrameLayout mFrameParent,
      @NonNull EvrorexTextViewHindRegular mTxtArticleMagName,
      @NonNull EvrorexTextViewHindRegular mTxtArticleTime,
      @NonNull EvrorexTextViewHindRegular mTxtArticleTitle) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.mArticleImage = mArticleImage;
    this.mFrameParent = mFrameParent;
    this.mTxtArticleMagName = mTxtArticleMagName;
    this.mTxtArticleTime = mTxtArticleTime;
    this.mTxtArticleTitle = mTxtArticleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleRow1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the row is returned detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the inflater returns the row root rather than the
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.article_row_1, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleRow1Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.clockIcon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.mArticleImage;
      ImageView mArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (mArticleImage == null) {
        break missingId;
      }

      // At this point id still holds mArticleImage's id because no lookup is done for this field.
      // The cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout mFrameParent = (FrameLayout) rootView;

      id = R.id.mTxtArticleMagName;
      EvrorexTextViewHindRegular mTxtArticleMagName = ViewBindings.findChildViewById(rootView, id);
      if (mTxtArticleMagName == null) {
        break missingId;
      }

      id = R.id.mTxtArticleTime;
      EvrorexTextViewHindRegular mTxtArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (mTxtArticleTime == null) {
        break missingId;
      }

      id = R.id.mTxtArticleTitle;
      EvrorexTextViewHindRegular mTxtArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTxtArticleTitle == null) {
        break missingId;
      }

      return new ArticleRow1Binding((FrameLayout) rootView, clockIcon, mArticleImage, mFrameParent,
          mTxtArticleMagName, mTxtArticleTime, mTxtArticleTitle);
    }
    // Reports the first absent view in the order clockIcon, mArticleImage, mTxtArticleMagName,
    // mTxtArticleTime, mTxtArticleTitle. Example: if only the last two are missing,
    // mTxtArticleTime is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
