/*
 * Binds the purchase_cancel_item layout, a LinearLayout root holding one required CheckBox.
 * inflate creates the tree, and bind checks that the checkbox is present before wrapping both
 * views, so each instance always holds a non-null checkbox reference.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class PurchaseCancelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CheckBox, so the view found under checked_text_single_choice must be a CheckBox at
   * run time, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CheckBox checkedTextSingleChoice;

  private PurchaseCancelItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkedTextSingleChoice) {
    this.rootView = rootView;
    this.checkedTextSingleChoice = checkedTextSingleChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCancelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCancelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent; addView below attaches the root, and needs
    // parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_cancel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCancelItemBinding bind(@NonNull View rootView) {
    int id = R.id.checked_text_single_choice;
    CheckBox checkedTextSingleChoice = ViewBindings.findChildViewById(rootView, id);
    if (checkedTextSingleChoice == null) {
      // If the layout lacks this id, the message ends with id/checked_text_single_choice.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after the lookup succeeds, so a root other than a LinearLayout fails here
    // with ClassCastException.
    return new PurchaseCancelItemBinding((LinearLayout) rootView, checkedTextSingleChoice);
  }
}
