/*
 * Gives typed access to the views of the item_ezread_content layout, so callers need no id lookups
 * of their own. Both inflate methods build the layout and then pass its root to bind. bind finds
 * ten child views by id in a fixed order and hands them, with the root, to the private
 * constructor. Every field is final and set once. If any view is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindBold;
import com.garvalix.views.EvrorexTextViewHindRegular;

public final class ItemEzreadContentBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind calls the constructor only
   * after every lookup has succeeded.
   */
  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final EvrorexTextViewHindRegular textDate;

  @NonNull
  public final EvrorexTextViewHindRegular textMagname;

  @NonNull
  public final EvrorexTextViewHindRegular textPgNo;

  @NonNull
  public final EvrorexTextViewHindRegular textSubtitle;

  @NonNull
  public final EvrorexTextViewHindRegular textTimeRead;

  @NonNull
  public final EvrorexTextViewHindBold textTitle;

  @NonNull
  public final EvrorexTextViewHindRegular viewDateLine;

  @NonNull
  public final EvrorexTextViewHindRegular viewNameLine;

  /**
   * The constructor is private, so every instance comes from bind, either directly or through
   * inflate.
   */
  private ItemEzreadContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgThumb,
      @NonNull LinearLayout layoutTime, @NonNull EvrorexTextViewHindRegular textDate,
      @NonNull EvrorexTextViewHindRegular textMagname, @NonNull EvrorexTextViewHindRegular textPgNo,
      @NonNull EvrorexTextViewHindRegular textSubtitle,
      @NonNull EvrorexTextViewHindRegular textTimeRead, @NonNull EvrorexTextViewHindBold textTitle,
      @NonNull EvrorexTextViewHindRegular viewDateLine,
      @NonNull EvrorexTextViewHindRegular viewNameLine) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.layoutTime = layoutTime;
    this.textDate = textDate;
    this.textMagname = textMagname;
    this.textPgNo = textPgNo;
    this.textSubtitle = textSubtitle;
    this.textTimeRead = textTimeRead;
    this.textTitle = textTitle;
    this.viewDateLine = viewDateLine;
    this.viewNameLine = viewNameLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a re-inflated layout.
    return rootView;
  }

  @NonNull
  public static ItemEzreadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. LayoutInflater then has no parent from which to
    // build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEzreadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout params, and then adds the view itself. That means parent must be non-null
    // whenever attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_ezread_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEzreadContentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed.
    // The code after the block therefore names the first missing view in this order. For example,
    // if img_thumb is found but layout_time is not, the message names layout_time and no later
    // lookup runs.
    missingId: {
      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.text_date;
      EvrorexTextViewHindRegular textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_magname;
      EvrorexTextViewHindRegular textMagname = ViewBindings.findChildViewById(rootView, id);
      if (textMagname == null) {
        break missingId;
      }

      id = R.id.textPgNo;
      EvrorexTextViewHindRegular textPgNo = ViewBindings.findChildViewById(rootView, id);
      if (textPgNo == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      EvrorexTextViewHindRegular textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_time_read;
      EvrorexTextViewHindRegular textTimeRead = ViewBindings.findChildViewById(rootView, id);
      if (textTimeRead == null) {
        break missingId;
      }

      id = R.id.text_title;
      EvrorexTextViewHindBold textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_date_line;
      EvrorexTextViewHindRegular viewDateLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDateLine == null) {
        break missingId;
      }

      id = R.id.view_name_line;
      EvrorexTextViewHindRegular viewNameLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ItemEzreadContentBinding((ConstraintLayout) rootView, imgThumb, layoutTime,
          textDate, textMagname, textPgNo, textSubtitle, textTimeRead, textTitle, viewDateLine,
          viewNameLine);
    }
    // getResourceName turns the failed id into its full "package:type/entry" name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
