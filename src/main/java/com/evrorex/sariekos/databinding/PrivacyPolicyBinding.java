/*
 * Binds the privacy_policy layout, a ScrollView root with one required LinearLayout child, through
 * the same inflate-then-bind path. With only one lookup, bind checks the result directly instead
 * of using a labeled block.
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

public final class PrivacyPolicyBinding implements ViewBinding {
  /**
   * Exposed as ScrollView through getRoot; that type is checked only by the cast at the end of
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout privacyPolicy;

  private PrivacyPolicyBinding(@NonNull ScrollView rootView, @NonNull LinearLayout privacyPolicy) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    int id = R.id.privacy_policy;
    // The search starts at the root's children, so privacy_policy must sit somewhere below the
    // ScrollView, not be the ScrollView itself.
    LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
    if (privacyPolicy == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PrivacyPolicyBinding((ScrollView) rootView, privacyPolicy);
  }
}
