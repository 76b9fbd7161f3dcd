/*
 * Binds the addbookmark layout, a RelativeLayout root with TextViews, a ListView, a Button,
 * LinearLayouts and a plain View below it. inflate builds the tree and passes it to bind, which
 * looks up eight descendants by id in a fixed order. The first absent view aborts binding with a
 * NullPointerException carrying its resource name. The root is stored twice, as rootView and as
 * layoutAddbookmark, and every field is final after construction.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class AddbookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addbookmarkClosebtn;

  @NonNull
  public final ListView addbookmarkList;

  @NonNull
  public final AppCompatTextView addbookmarkTitle;

  @NonNull
  public final Button addbookmarkYes;

  @NonNull
  public final AppCompatTextView bookmarkThispage;

  @NonNull
  public final LinearLayout closebtn;

  /**
   * This is the same instance as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout layoutAddbookmark;

  @NonNull
  public final LinearLayout layoutBookmarklist;

  /**
   * Because this field is typed as View, any view class carrying the vertical_divider2 id is
   * accepted.
   */
  @NonNull
  public final View verticalDivider2;

  private AddbookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addbookmarkClosebtn, @NonNull ListView addbookmarkList,
      @NonNull AppCompatTextView addbookmarkTitle, @NonNull Button addbookmarkYes,
      @NonNull AppCompatTextView bookmarkThispage, @NonNull LinearLayout closebtn,
      @NonNull RelativeLayout layoutAddbookmark, @NonNull LinearLayout layoutBookmarklist,
      @NonNull View verticalDivider2) {
    this.rootView = rootView;
    this.addbookmarkClosebtn = addbookmarkClosebtn;
    this.addbookmarkList = addbookmarkList;
    this.addbookmarkTitle = addbookmarkTitle;
    this.addbookmarkYes = addbookmarkYes;
    this.bookmarkThispage = bookmarkThispage;
    this.closebtn = closebtn;
    this.layoutAddbookmark = layoutAddbookmark;
    this.layoutBookmarklist = layoutBookmarklist;
    this.verticalDivider2 = verticalDivider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddbookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddbookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the layout's own root. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.addbookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddbookmarkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addbookmark_closebtn;
      // Each local's declared type sets the class expected from findChildViewById. A view with the
      // right id but an unrelated class fails the assignment with ClassCastException, not the
      // NullPointerException below.
      TextView addbookmarkClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (addbookmarkClosebtn == null) {
        break missingId;
      }

      id = R.id.addbookmarkList;
      ListView addbookmarkList = ViewBindings.findChildViewById(rootView, id);
      if (addbookmarkList == null) {
        break missingId;
      }

      id = R.id.addbookmark_title;
      AppCompatTextView addbookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (addbookmarkTitle == null) {
        break missingId;
      }

      id = R.id.addbookmark_yes;
      Button addbookmarkYes = ViewBindings.findChildViewById(rootView, id);
      if (addbookmarkYes == null) {
        break missingId;
      }

      id = R.id.bookmark_thispage;
      AppCompatTextView bookmarkThispage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkThispage == null) {
        break missingId;
      }

      id = R.id.closebtn;
      LinearLayout closebtn = ViewBindings.findChildViewById(rootView, id);
      if (closebtn == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout throws only after
      // the first six lookups succeed.
      RelativeLayout layoutAddbookmark = (RelativeLayout) rootView;

      id = R.id.layout_bookmarklist;
      LinearLayout layoutBookmarklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookmarklist == null) {
        break missingId;
      }

      id = R.id.vertical_divider2;
      View verticalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider2 == null) {
        break missingId;
      }

      return new AddbookmarkBinding((RelativeLayout) rootView, addbookmarkClosebtn, addbookmarkList,
          addbookmarkTitle, addbookmarkYes, bookmarkThispage, closebtn, layoutAddbookmark,
          layoutBookmarklist, verticalDivider2);
    }
    // Only the first failure is named. With addbookmark_yes and closebtn both missing, the message
    // ends in ":id/addbookmark_yes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
