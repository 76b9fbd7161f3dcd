/*
 * Holds the views of the settings_redeem layout in final fields for direct access. Several of
 * these fields are typed with view classes from another package. The inflate overloads build the
 * tree and pass its root to bind. bind resolves seven child ids in order and throws on the first
 * one missing. On success it hands every view, plus the root LinearLayout (again as
 * layoutRedeemPage), to the private constructor.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexButtonHindMedium;
import com.garvalix.views.EvrorexTextViewHindRegular;

public final class SettingsRedeemBinding implements ViewBinding {
  /**
   * Same object as layoutRedeemPage; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The coupon_login_text view must be an EvrorexTextViewHindRegular or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EvrorexTextViewHindRegular couponLoginText;

  @NonNull
  public final EvrorexTextViewHindRegular couponText;

  @NonNull
  public final EditText editCoupon;

  @NonNull
  public final LinearLayout layoutRedeemPage;

  @NonNull
  public final LinearLayout redeemLayoutCoupon;

  @NonNull
  public final LinearLayout redeemLayoutLogin;

  @NonNull
  public final EvrorexButtonHindMedium txtApplyRedeem;

  @NonNull
  public final EvrorexButtonHindMedium txtRedeemLogin;

  /**
   * Private, so instances come only from bind, once all lookups have succeeded.
   */
  private SettingsRedeemBinding(@NonNull LinearLayout rootView,
      @NonNull EvrorexTextViewHindRegular couponLoginText,
      @NonNull EvrorexTextViewHindRegular couponText, @NonNull EditText editCoupon,
      @NonNull LinearLayout layoutRedeemPage, @NonNull LinearLayout redeemLayoutCoupon,
      @NonNull LinearLayout redeemLayoutLogin, @NonNull EvrorexButtonHindMedium txtApplyRedeem,
      @NonNull EvrorexButtonHindMedium txtRedeemLogin) {
    this.rootView = rootView;
    this.couponLoginText = couponLoginText;
    this.couponText = couponText;
    this.editCoupon = editCoupon;
    this.layoutRedeemPage = layoutRedeemPage;
    this.redeemLayoutCoupon = redeemLayoutCoupon;
    this.redeemLayoutLogin = redeemLayoutLogin;
    this.txtApplyRedeem = txtApplyRedeem;
    this.txtRedeemLogin = txtRedeemLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; the attach
    // happens by hand below.
    View root = inflater.inflate(R.layout.settings_redeem, parent, false);
    // true requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRedeemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups search beneath rootView in this fixed order, and the first null breaks out with
      // its id.
      id = R.id.coupon_login_text;
      EvrorexTextViewHindRegular couponLoginText = ViewBindings.findChildViewById(rootView, id);
      if (couponLoginText == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      EvrorexTextViewHindRegular couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.edit_coupon;
      EditText editCoupon = ViewBindings.findChildViewById(rootView, id);
      if (editCoupon == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a missing coupon_login_text, coupon_text or
      // edit_coupon is reported before the root type is checked.
      LinearLayout layoutRedeemPage = (LinearLayout) rootView;

      id = R.id.redeem_layout_coupon;
      LinearLayout redeemLayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayoutCoupon == null) {
        break missingId;
      }

      id = R.id.redeem_layout_login;
      LinearLayout redeemLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayoutLogin == null) {
        break missingId;
      }

      id = R.id.txt_apply_redeem;
      EvrorexButtonHindMedium txtApplyRedeem = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyRedeem == null) {
        break missingId;
      }

      // If txt_redeem_login is the only missing view, the six lookups before it succeed and the
      // error names txt_redeem_login.
      id = R.id.txt_redeem_login;
      EvrorexButtonHindMedium txtRedeemLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtRedeemLogin == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast root fills both rootView and
      // layoutRedeemPage.
      return new SettingsRedeemBinding((LinearLayout) rootView, couponLoginText, couponText,
          editCoupon, layoutRedeemPage, redeemLayoutCoupon, redeemLayoutLogin, txtApplyRedeem,
          txtRedeemLogin);
    }
    // The resource name, in "package:id/entry" form, is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
