/*
 * Wraps the purchased_list_item layout so callers reach its card root and six child views through
 * typed fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which finds every child by id and only builds an instance when all are
 * present. Callers that already hold an inflated view can call bind directly. The fields are final
 * and set once in the private constructor, so each instance stays tied to one view tree.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrorex.sariekos.R;

public final class PurchasedListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutPrevBuyButtons;

  @NonNull
  public final AppCompatButton purchaseListItemBuy;

  @NonNull
  public final ShapeableImageView purchaseListItemImageView;

  @NonNull
  public final LinearLayout purchaseListItemLayout;

  @NonNull
  public final AppCompatTextView purchaseListItemTitle;

  @NonNull
  public final AppCompatTextView txtNotAvailable;

  private PurchasedListItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutPrevBuyButtons, @NonNull AppCompatButton purchaseListItemBuy,
      @NonNull ShapeableImageView purchaseListItemImageView,
      @NonNull LinearLayout purchaseListItemLayout,
      @NonNull AppCompatTextView purchaseListItemTitle,
      @NonNull AppCompatTextView txtNotAvailable) {
    this.rootView = rootView;
    this.layoutPrevBuyButtons = layoutPrevBuyButtons;
    this.purchaseListItemBuy = purchaseListItemBuy;
    this.purchaseListItemImageView = purchaseListItemImageView;
    this.purchaseListItemLayout = purchaseListItemLayout;
    this.purchaseListItemTitle = purchaseListItemTitle;
    this.txtNotAvailable = txtNotAvailable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root keeps only the layout attributes it can apply without one and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The parent, when given, only supplies layout params for the root,
    // and attaching is done separately by addView below. With attachToParent true the parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.purchased_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasedListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    // The labelled block lets any failed lookup skip the constructor and fall through to the
    // throw. Because id is set before each lookup, it holds the id that failed, so the message
    // names the first missing view in this order.
    missingId: {
      id = R.id.layoutPrevBuyButtons;
      LinearLayout layoutPrevBuyButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrevBuyButtons == null) {
        break missingId;
      }

      id = R.id.purchase_list_item_buy;
      AppCompatButton purchaseListItemBuy = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListItemBuy == null) {
        break missingId;
      }

      id = R.id.purchase_list_item_image_view;
      ShapeableImageView purchaseListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListItemImageView == null) {
        break missingId;
      }

      id = R.id.purchase_list_item_layout;
      LinearLayout purchaseListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListItemLayout == null) {
        break missingId;
      }

      id = R.id.purchase_list_item_title;
      AppCompatTextView purchaseListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListItemTitle == null) {
        break missingId;
      }

      id = R.id.txtNotAvailable;
      AppCompatTextView txtNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvailable == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a CardView.
      return new PurchasedListItemBinding((CardView) rootView, layoutPrevBuyButtons,
          purchaseListItemBuy, purchaseListItemImageView, purchaseListItemLayout,
          purchaseListItemTitle, txtNotAvailable);
    }
    // getResourceName returns the full package:type/entry form. For example, if only
    // txtNotAvailable was missing, id still holds R.id.txtNotAvailable and the message ends with
    // id/txtNotAvailable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
