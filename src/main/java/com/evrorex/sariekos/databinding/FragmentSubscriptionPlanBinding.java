/*
 * Gives typed access to the eight child views of the fragment_subscription_plan layout, whose root
 * is a LinearLayout. Inflation goes through the three-argument inflate, which passes the new tree
 * to bind. bind looks up each view by ID in a fixed order and constructs the holder only if every
 * one is present. Otherwise it throws a NullPointerException naming the first absent ID, so it
 * never returns a partly filled binding.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;
import com.garvalix.views.EvrorexTextViewHindRegular;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

public final class FragmentSubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvrorexTextViewHindRegular googlePolicy;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final RelativeLayout subscribeFailureLayout;

  @NonNull
  public final TextView subscribeFailureTextView;

  @NonNull
  public final RecyclerView subscribePriceList;

  @NonNull
  public final MProgress subscribePriceListProgress;

  @NonNull
  public final LinearLayout subscribeViewClose;

  @NonNull
  public final EvrorexTextViewHindSemiBold subscribeViewMagName;

  /**
   * Private, so the only way to get an instance is through bind, either directly or by way of
   * inflate, which guarantees that every field is non-null.
   */
  private FragmentSubscriptionPlanBinding(@NonNull LinearLayout rootView,
      @NonNull EvrorexTextViewHindRegular googlePolicy, @NonNull FrameLayout listLayout,
      @NonNull RelativeLayout subscribeFailureLayout, @NonNull TextView subscribeFailureTextView,
      @NonNull RecyclerView subscribePriceList, @NonNull MProgress subscribePriceListProgress,
      @NonNull LinearLayout subscribeViewClose,
      @NonNull EvrorexTextViewHindSemiBold subscribeViewMagName) {
    this.rootView = rootView;
    this.googlePolicy = googlePolicy;
    this.listLayout = listLayout;
    this.subscribeFailureLayout = subscribeFailureLayout;
    this.subscribeFailureTextView = subscribeFailureTextView;
    this.subscribePriceList = subscribePriceList;
    this.subscribePriceListProgress = subscribePriceListProgress;
    this.subscribeViewClose = subscribeViewClose;
    this.subscribeViewMagName = subscribeViewMagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, for callers that add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is decided by attachToParent below, and a
    // true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_subscription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is
    // written before each search, so it carries the failing ID out of the block.
    missingId: {
      id = R.id.google_policy;
      EvrorexTextViewHindRegular googlePolicy = ViewBindings.findChildViewById(rootView, id);
      if (googlePolicy == null) {
        break missingId;
      }

      id = R.id.listLayout;
      FrameLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_failure_layout;
      RelativeLayout subscribeFailureLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeFailureLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_failure_text_view;
      TextView subscribeFailureTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeFailureTextView == null) {
        break missingId;
      }

      id = R.id.subscribe_price_list;
      // The RecyclerView is returned exactly as found; nothing in this class sets an adapter or
      // layout manager on it, so the caller must supply both.
      RecyclerView subscribePriceList = ViewBindings.findChildViewById(rootView, id);
      if (subscribePriceList == null) {
        break missingId;
      }

      id = R.id.subscribe_price_list_progress;
      MProgress subscribePriceListProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscribePriceListProgress == null) {
        break missingId;
      }

      id = R.id.subscribe_view_close;
      LinearLayout subscribeViewClose = ViewBindings.findChildViewById(rootView, id);
      if (subscribeViewClose == null) {
        break missingId;
      }

      id = R.id.subscribe_view_mag_name;
      EvrorexTextViewHindSemiBold subscribeViewMagName = ViewBindings.findChildViewById(rootView, id);
      if (subscribeViewMagName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a different root type throws
      // ClassCastException even though every child was found.
      return new FragmentSubscriptionPlanBinding((LinearLayout) rootView, googlePolicy, listLayout,
          subscribeFailureLayout, subscribeFailureTextView, subscribePriceList,
          subscribePriceListProgress, subscribeViewClose, subscribeViewMagName);
    }
    // Reached only through a break, with id still set to the lookup that returned null;
    // getResourceName converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
