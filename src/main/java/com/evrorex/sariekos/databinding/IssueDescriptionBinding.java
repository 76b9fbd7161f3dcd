/*
 * Holds typed references to five views inside the issue_description layout, alongside its
 * LinearLayout root. These include a text view, an AdjustSizeScroll and a close ImageView. inflate
 * builds the tree from the layout resource and delegates to bind, and bind can also wrap a tree
 * that was inflated elsewhere. bind resolves every id under the root and throws before
 * construction if one is absent, so a returned binding never carries a null field.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.AdjustSizeScroll;

public final class IssueDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dummyBtnLayout;

  @NonNull
  public final LinearLayout dummyLayout;

  @NonNull
  public final ImageView issueDescriptionClosebtn;

  @NonNull
  public final AdjustSizeScroll magDescriptionScrollView;

  @NonNull
  public final TextView magDescriptionValue;

  /**
   * Only bind calls this, after all five lookups succeed. The fields are final, so the references
   * never change for the binding's lifetime.
   */
  private IssueDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dummyBtnLayout, @NonNull LinearLayout dummyLayout,
      @NonNull ImageView issueDescriptionClosebtn,
      @NonNull AdjustSizeScroll magDescriptionScrollView, @NonNull TextView magDescriptionValue) {
    this.rootView = rootView;
    this.dummyBtnLayout = dummyBtnLayout;
    this.dummyLayout = dummyLayout;
    this.issueDescriptionClosebtn = issueDescriptionClosebtn;
    this.magDescriptionScrollView = magDescriptionScrollView;
    this.magDescriptionValue = magDescriptionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by addView below. A true flag with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.issue_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit: each null lookup breaks to the throw, with id
    // naming the view that was missing. For example, id holds R.id.dummyLayout when only that view
    // is absent.
    missingId: {
      id = R.id.dummyBtnLayout;
      LinearLayout dummyBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyBtnLayout == null) {
        break missingId;
      }

      id = R.id.dummyLayout;
      LinearLayout dummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyLayout == null) {
        break missingId;
      }

      id = R.id.issue_description_closebtn;
      ImageView issueDescriptionClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (issueDescriptionClosebtn == null) {
        break missingId;
      }

      id = R.id.mag_description_scroll_view;
      AdjustSizeScroll magDescriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (magDescriptionScrollView == null) {
        break missingId;
      }

      id = R.id.mag_description_value;
      TextView magDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (magDescriptionValue == null) {
        break missingId;
      }

      return new IssueDescriptionBinding((LinearLayout) rootView, dummyBtnLayout, dummyLayout,
          issueDescriptionClosebtn, magDescriptionScrollView, magDescriptionValue);
    }
    // Reports the missing view by resource name rather than by raw integer. It then throws
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
