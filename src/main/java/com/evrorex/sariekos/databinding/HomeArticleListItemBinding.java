/*
 * Holds typed references to the five required child views of one inflated article list item, whose
 * root is a CardView. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order. It builds the instance only when every child is present and otherwise throws with the
 * first absent id. Each field is final and set once, so an instance never changes after bind
 * returns.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindBold;

public final class HomeArticleListItemBinding implements ViewBinding {
  /**
   * Kept as CardView so getRoot returns the concrete type; bind fills it by casting the inflated
   * root, so a layout whose top element is not a CardView fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EvrorexTextViewHindBold homeArticleListItemDescription;

  @NonNull
  public final AppCompatImageView homeArticleListItemImageView;

  @NonNull
  public final EvrorexTextViewHindBold homeArticleListItemIssueTitle;

  @NonNull
  public final LinearLayout homeArticleListItemLayout;

  @NonNull
  public final EvrorexTextViewHindBold homeArticleListTimeRead;

  private HomeArticleListItemBinding(@NonNull CardView rootView,
      @NonNull EvrorexTextViewHindBold homeArticleListItemDescription,
      @NonNull AppCompatImageView homeArticleListItemImageView,
      @NonNull EvrorexTextViewHindBold homeArticleListItemIssueTitle,
      @NonNull LinearLayout homeArticleListItemLayout,
      @NonNull EvrorexTextViewHindBold homeArticleListTimeRead) {
    this.rootView = rootView;
    this.homeArticleListItemDescription = homeArticleListItemDescription;
    this.homeArticleListItemImageView = homeArticleListItemImageView;
    this.homeArticleListItemIssueTitle = homeArticleListItemIssueTitle;
    this.homeArticleListItemLayout = homeArticleListItemLayout;
    this.homeArticleListTimeRead = homeArticleListTimeRead;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params derived from a parent, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item's root rather than the parent; the
    // parent, when given, still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.home_article_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeArticleListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.home_article_list_item_description;
      EvrorexTextViewHindBold homeArticleListItemDescription = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches only the root's descendants and returns null when nothing
      // matches, which sends control to the break instead of throwing here.
      if (homeArticleListItemDescription == null) {
        break missingId;
      }

      id = R.id.home_article_list_item_image_view;
      AppCompatImageView homeArticleListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeArticleListItemImageView == null) {
        break missingId;
      }

      id = R.id.home_article_list_item_issue_title;
      EvrorexTextViewHindBold homeArticleListItemIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeArticleListItemIssueTitle == null) {
        break missingId;
      }

      id = R.id.home_article_list_item_layout;
      LinearLayout homeArticleListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeArticleListItemLayout == null) {
        break missingId;
      }

      id = R.id.home_article_list_time_read;
      EvrorexTextViewHindBold homeArticleListTimeRead = ViewBindings.findChildViewById(rootView, id);
      if (homeArticleListTimeRead == null) {
        break missingId;
      }

      return new HomeArticleListItemBinding((CardView) rootView, homeArticleListItemDescription,
          homeArticleListItemImageView, homeArticleListItemIssueTitle, homeArticleListItemLayout,
          homeArticleListTimeRead);
    }
    // Example: with the description found but the image view absent, id still holds
    // R.id.home_article_list_item_image_view, the later three views are never looked up, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
