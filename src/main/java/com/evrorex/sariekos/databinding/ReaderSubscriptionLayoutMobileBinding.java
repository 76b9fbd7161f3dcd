/*
 * Gives typed access to the reader_subscription_layout_mobile tree: a FrameLayout root with six
 * LinearLayout sections, three buttons, two images and two text views, one of which is optional.
 * Both inflate overloads build the tree and hand it to bind. Bind resolves twelve required
 * children by id and throws, naming the first one missing. The optional text view is looked up
 * without a check and may be null. The fields are final and set once in the private constructor.
 * The root is reachable through both getRoot and readerSubscribeLayout.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class ReaderSubscriptionLayoutMobileBinding implements ViewBinding {
  /**
   * The same object as readerSubscribeLayout, since bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout freeTrailMainLayout;

  @NonNull
  public final LinearLayout layoutNotAvailable;

  @NonNull
  public final AppCompatButton mBtnFreeTarilReader;

  @NonNull
  public final AppCompatButton mBtnPurchaseReader;

  @NonNull
  public final AppCompatButton mBtnSubscribeReader;

  @NonNull
  public final ImageView mImageParent;

  @NonNull
  public final ImageView mImgIssue;

  @NonNull
  public final LinearLayout mLinearSubscription;

  /**
   * Null when the inflated tree has no view with this id. Callers must check it before use; it is
   * the only field here that can be null.
   */
  @Nullable
  public final TextView mTextSubscribeReader;

  /**
   * This field holds the root itself rather than a child, so it and getRoot return one view.
   */
  @NonNull
  public final FrameLayout readerSubscribeLayout;

  @NonNull
  public final LinearLayout readerSubscribeLayoutChild;

  @NonNull
  public final LinearLayout singleIssueLayout;

  @NonNull
  public final LinearLayout subscribeMainLayout;

  @NonNull
  public final AppCompatTextView txtNotAvailable;

  private ReaderSubscriptionLayoutMobileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout freeTrailMainLayout, @NonNull LinearLayout layoutNotAvailable,
      @NonNull AppCompatButton mBtnFreeTarilReader, @NonNull AppCompatButton mBtnPurchaseReader,
      @NonNull AppCompatButton mBtnSubscribeReader, @NonNull ImageView mImageParent,
      @NonNull ImageView mImgIssue, @NonNull LinearLayout mLinearSubscription,
      @Nullable TextView mTextSubscribeReader, @NonNull FrameLayout readerSubscribeLayout,
      @NonNull LinearLayout readerSubscribeLayoutChild, @NonNull LinearLayout singleIssueLayout,
      @NonNull LinearLayout subscribeMainLayout, @NonNull AppCompatTextView txtNotAvailable) {
    this.rootView = rootView;
    this.freeTrailMainLayout = freeTrailMainLayout;
    this.layoutNotAvailable = layoutNotAvailable;
    this.mBtnFreeTarilReader = mBtnFreeTarilReader;
    this.mBtnPurchaseReader = mBtnPurchaseReader;
    this.mBtnSubscribeReader = mBtnSubscribeReader;
    this.mImageParent = mImageParent;
    this.mImgIssue = mImgIssue;
    this.mLinearSubscription = mLinearSubscription;
    this.mTextSubscribeReader = mTextSubscribeReader;
    this.readerSubscribeLayout = readerSubscribeLayout;
    this.readerSubscribeLayoutChild = readerSubscribeLayoutChild;
    this.singleIssueLayout = singleIssueLayout;
    this.subscribeMainLayout = subscribeMainLayout;
    this.txtNotAvailable = txtNotAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderSubscriptionLayoutMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is attached nowhere and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderSubscriptionLayoutMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if any, only shapes the root's layout params.
    // Attaching is done by addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.reader_subscription_layout_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderSubscriptionLayoutMobileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    // Each required lookup records its id first and breaks out when nothing is found. This leaves
    // id naming the first missing view for the error below.
    missingId: {
      id = R.id.freeTrail_main_layout;
      LinearLayout freeTrailMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTrailMainLayout == null) {
        break missingId;
      }

      id = R.id.layoutNotAvailable;
      LinearLayout layoutNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotAvailable == null) {
        break missingId;
      }

      id = R.id.mBtnFreeTaril_Reader;
      AppCompatButton mBtnFreeTarilReader = ViewBindings.findChildViewById(rootView, id);
      if (mBtnFreeTarilReader == null) {
        break missingId;
      }

      id = R.id.mBtn_purchase_Reader;
      AppCompatButton mBtnPurchaseReader = ViewBindings.findChildViewById(rootView, id);
      if (mBtnPurchaseReader == null) {
        break missingId;
      }

      id = R.id.mBtnSubscribe_Reader;
      AppCompatButton mBtnSubscribeReader = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSubscribeReader == null) {
        break missingId;
      }

      id = R.id.mImageParent;
      ImageView mImageParent = ViewBindings.findChildViewById(rootView, id);
      if (mImageParent == null) {
        break missingId;
      }

      id = R.id.mImgIssue;
      ImageView mImgIssue = ViewBindings.findChildViewById(rootView, id);
      if (mImgIssue == null) {
        break missingId;
      }

      id = R.id.mLinearSubscription;
      LinearLayout mLinearSubscription = ViewBindings.findChildViewById(rootView, id);
      if (mLinearSubscription == null) {
        break missingId;
      }

      // Optional lookup: it neither updates id nor breaks out. A missing view just leaves this
      // null, and it can never be the one named in the error message.
      TextView mTextSubscribeReader = ViewBindings.findChildViewById(rootView,
          R.id.mTextSubscribe_Reader);

      // The root is cast rather than looked up, so no null check is needed. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout readerSubscribeLayout = (FrameLayout) rootView;

      id = R.id.reader_subscribe_layout_child;
      LinearLayout readerSubscribeLayoutChild = ViewBindings.findChildViewById(rootView, id);
      if (readerSubscribeLayoutChild == null) {
        break missingId;
      }

      id = R.id.single_issue_layout;
      LinearLayout singleIssueLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleIssueLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_main_layout;
      LinearLayout subscribeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMainLayout == null) {
        break missingId;
      }

      id = R.id.txtNotAvailable;
      AppCompatTextView txtNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvailable == null) {
        break missingId;
      }

      // Reached once all twelve required lookups pass; the optional text view may still be null at
      // this point.
      return new ReaderSubscriptionLayoutMobileBinding((FrameLayout) rootView, freeTrailMainLayout,
          layoutNotAvailable, mBtnFreeTarilReader, mBtnPurchaseReader, mBtnSubscribeReader,
          mImageParent, mImgIssue, mLinearSubscription, mTextSubscribeReader, readerSubscribeLayout,
          readerSubscribeLayoutChild, singleIssueLayout, subscribeMainLayout, txtNotAvailable);
    }
    // For example, if single_issue_layout is the first missing view, id still holds
    // R.id.single_issue_layout and the message ends with id/single_issue_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
