/*
 * Binds the terms_and_conditions layout, whose root is a ScrollView with a LinearLayout of id
 * terms_and_cond beneath it, and exposes that LinearLayout. inflate creates the tree and hands it
 * to bind. If the LinearLayout is absent, bind throws NullPointerException with that id's resource
 * name.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout termsAndCond;

  private TermsAndConditionsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout termsAndCond) {
    this.rootView = rootView;
    this.termsAndCond = termsAndCond;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent adds the root by hand, so passing true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any exception from this bind always names terms_and_cond.
      id = R.id.terms_and_cond;
      LinearLayout termsAndCond = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCond == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ScrollView.
      return new TermsAndConditionsBinding((ScrollView) rootView, termsAndCond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
