/*
 * Binds the issue_list_read_item view tree to typed fields: a CardView root holding a title, an
 * image view, a read button, a highlight image and two layouts. The inflate overloads inflate the
 * layout and pass the tree to bind. bind looks up the six descendants in order and returns a
 * binding only when every one is found. A missing view stops the lookups and raises
 * NullPointerException carrying that view's resource name.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MImageView2;
import com.garvalix.views.EvrorexTextViewHindBold;

public final class IssueListReadItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(), typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView highlightImg;

  @NonNull
  public final AppCompatButton issueListItemReadButton;

  @NonNull
  public final MImageView2 issueListItemReadImageView;

  @NonNull
  public final LinearLayout issueListItemReadLayout;

  @NonNull
  public final EvrorexTextViewHindBold issueListItemReadTitle;

  @NonNull
  public final LinearLayout layoutIssueListItemTitle;

  private IssueListReadItemBinding(@NonNull CardView rootView, @NonNull ImageView highlightImg,
      @NonNull AppCompatButton issueListItemReadButton,
      @NonNull MImageView2 issueListItemReadImageView, @NonNull LinearLayout issueListItemReadLayout,
      @NonNull EvrorexTextViewHindBold issueListItemReadTitle,
      @NonNull LinearLayout layoutIssueListItemTitle) {
    this.rootView = rootView;
    this.highlightImg = highlightImg;
    this.issueListItemReadButton = issueListItemReadButton;
    this.issueListItemReadImageView = issueListItemReadImageView;
    this.issueListItemReadLayout = issueListItemReadLayout;
    this.issueListItemReadTitle = issueListItemReadTitle;
    this.layoutIssueListItemTitle = layoutIssueListItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueListReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueListReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done through addView after inflating with false. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.issue_list_read_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueListReadItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the throw below reports whichever view was the first not
    // found. For example, a layout lacking issue_list_item_read_title stops after four successful
    // lookups and reports that id.
    missingId: {
      id = R.id.highlight_img;
      ImageView highlightImg = ViewBindings.findChildViewById(rootView, id);
      if (highlightImg == null) {
        break missingId;
      }

      id = R.id.issue_list_item_read_button;
      AppCompatButton issueListItemReadButton = ViewBindings.findChildViewById(rootView, id);
      if (issueListItemReadButton == null) {
        break missingId;
      }

      id = R.id.issue_list_item_read_image_view;
      MImageView2 issueListItemReadImageView = ViewBindings.findChildViewById(rootView, id);
      if (issueListItemReadImageView == null) {
        break missingId;
      }

      id = R.id.issue_list_item_read_layout;
      LinearLayout issueListItemReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueListItemReadLayout == null) {
        break missingId;
      }

      id = R.id.issue_list_item_read_title;
      EvrorexTextViewHindBold issueListItemReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueListItemReadTitle == null) {
        break missingId;
      }

      id = R.id.layout_issue_list_item_title;
      LinearLayout layoutIssueListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIssueListItemTitle == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException.
      return new IssueListReadItemBinding((CardView) rootView, highlightImg, issueListItemReadButton,
          issueListItemReadImageView, issueListItemReadLayout, issueListItemReadTitle,
          layoutIssueListItemTitle);
    }
    // getResourceName returns the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
