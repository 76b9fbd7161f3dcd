/*
 * Binds the subscribe_offer_item layout and gives typed access to its LinearLayout root and eight
 * child views: seven of custom or AppCompat view classes and one Button. inflate builds the view
 * tree and hands it to bind, or callers can pass an existing tree to bind directly. bind resolves
 * the eight ids one at a time in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws NullPointerException carrying the resource name of the first id it
 * could not find.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindRegular;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

public final class SubscribeOfferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.subscribe_item_cost_per_issue_1, which has an underscore before the 1,
   * unlike this field's name.
   */
  @NonNull
  public final EvrorexTextViewHindSemiBold subscribeItemCostPerIssue1;

  @NonNull
  public final EvrorexTextViewHindSemiBold subscribeItemOfferIssues;

  @NonNull
  public final EvrorexTextViewHindSemiBold subscribeItemPriceButton;

  @NonNull
  public final EvrorexTextViewHindRegular subscribeOfferAfterTrial;

  @NonNull
  public final Button subscribeOfferBuyButton;

  /**
   * Separate from subscribeOfferNoIssue1: the two come from different ids and are held as
   * different view classes.
   */
  @NonNull
  public final EvrorexTextViewHindSemiBold subscribeOfferNoIssue;

  @NonNull
  public final AppCompatTextView subscribeOfferNoIssue1;

  @NonNull
  public final EvrorexTextViewHindRegular tvIssue;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private SubscribeOfferItemBinding(@NonNull LinearLayout rootView,
      @NonNull EvrorexTextViewHindSemiBold subscribeItemCostPerIssue1,
      @NonNull EvrorexTextViewHindSemiBold subscribeItemOfferIssues,
      @NonNull EvrorexTextViewHindSemiBold subscribeItemPriceButton,
      @NonNull EvrorexTextViewHindRegular subscribeOfferAfterTrial,
      @NonNull Button subscribeOfferBuyButton,
      @NonNull EvrorexTextViewHindSemiBold subscribeOfferNoIssue,
      @NonNull AppCompatTextView subscribeOfferNoIssue1,
      @NonNull EvrorexTextViewHindRegular tvIssue) {
    this.rootView = rootView;
    this.subscribeItemCostPerIssue1 = subscribeItemCostPerIssue1;
    this.subscribeItemOfferIssues = subscribeItemOfferIssues;
    this.subscribeItemPriceButton = subscribeItemPriceButton;
    this.subscribeOfferAfterTrial = subscribeOfferAfterTrial;
    this.subscribeOfferBuyButton = subscribeOfferBuyButton;
    this.subscribeOfferNoIssue = subscribeOfferNoIssue;
    this.subscribeOfferNoIssue1 = subscribeOfferNoIssue1;
    this.tvIssue = tvIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the returned root must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.subscribe_offer_item, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeOfferItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path after the block can report exactly which id
    // broke out.
    int id;
    missingId: {
      // The first miss ends the block. If this view is absent, id is
      // R.id.subscribe_item_cost_per_issue_1 at the break and none of the other seven ids are
      // searched.
      id = R.id.subscribe_item_cost_per_issue_1;
      EvrorexTextViewHindSemiBold subscribeItemCostPerIssue1 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeItemCostPerIssue1 == null) {
        break missingId;
      }

      id = R.id.subscribe_item_offer_issues;
      EvrorexTextViewHindSemiBold subscribeItemOfferIssues = ViewBindings.findChildViewById(rootView, id);
      if (subscribeItemOfferIssues == null) {
        break missingId;
      }

      id = R.id.subscribe_item_price_button;
      EvrorexTextViewHindSemiBold subscribeItemPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeItemPriceButton == null) {
        break missingId;
      }

      id = R.id.subscribe_offer_after_trial;
      EvrorexTextViewHindRegular subscribeOfferAfterTrial = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOfferAfterTrial == null) {
        break missingId;
      }

      id = R.id.subscribe_offer_buy_button;
      Button subscribeOfferBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOfferBuyButton == null) {
        break missingId;
      }

      id = R.id.subscribe_offer_no_issue;
      EvrorexTextViewHindSemiBold subscribeOfferNoIssue = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOfferNoIssue == null) {
        break missingId;
      }

      // Searched only after subscribe_offer_no_issue was found, so if both are absent the
      // exception names only subscribe_offer_no_issue.
      id = R.id.subscribe_offer_no_issue1;
      AppCompatTextView subscribeOfferNoIssue1 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOfferNoIssue1 == null) {
        break missingId;
      }

      // tv_issue and several other ids here are also used by SubscribeItem1Binding; each bind
      // searches only under the root it is given, so the shared ids do not mix views between
      // layouts.
      id = R.id.tv_issue;
      EvrorexTextViewHindRegular tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new SubscribeOfferItemBinding((LinearLayout) rootView, subscribeItemCostPerIssue1,
          subscribeItemOfferIssues, subscribeItemPriceButton, subscribeOfferAfterTrial,
          subscribeOfferBuyButton, subscribeOfferNoIssue, subscribeOfferNoIssue1, tvIssue);
    }
    // getResourceName gives the package:type/entry form of the id, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
