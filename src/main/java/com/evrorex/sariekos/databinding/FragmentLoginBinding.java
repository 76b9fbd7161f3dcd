/*
 * Wraps the views of the fragment_login layout, whose root is a ScrollView, in one object with a
 * field per view. inflate creates the layout from the inflater and passes its root straight to
 * bind; bind can also be called on a tree that is already inflated. bind fetches twenty-two views
 * by id under the root in a fixed order and reuses the root itself as fragmentContainer. It throws
 * as soon as one lookup returns null. Only when every lookup succeeds does it call the private
 * constructor, which just stores the references.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;
import com.garvalix.views.EvrorexTextViewHindMedium;
import com.garvalix.views.EvrorexTextViewHindRegular;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

/**
 * Holds only view references. The private constructor makes bind the sole route to an instance,
 * and bind guarantees that all twenty-three public fields are non-null.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Same object as fragmentContainer; kept private and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EvrorexTextViewHindSemiBold btnEmailLogin;

  @NonNull
  public final EvrorexTextViewHindRegular clickHereOtp;

  @NonNull
  public final LinearLayout contEmail;

  @NonNull
  public final EditText edtLogPassword;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final EditText emailLoginEdt;

  @NonNull
  public final LinearLayout facebookLayout;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot return
   * the identical ScrollView.
   */
  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final EvrorexTextViewHindSemiBold google;

  @NonNull
  public final LinearLayout googleLoginLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutParms;

  @NonNull
  public final FrameLayout layoutUserNotExisted;

  @NonNull
  public final FrameLayout loginAnimateLayout;

  @NonNull
  public final LinearLayout orLayout;

  @NonNull
  public final LinearLayout otherSignIn;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MProgress progressWheel;

  @NonNull
  public final EvrorexTextViewHindRegular textView23;

  @NonNull
  public final EvrorexTextViewHindMedium titleContent;

  @NonNull
  public final TextView titltUser;

  @NonNull
  public final EvrorexTextViewHindRegular txtForgotPassword;

  @NonNull
  public final EvrorexTextViewHindRegular txtTermsAndConditions;

  /**
   * Stores the references as given; it performs no checks because bind has already rejected any
   * null.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull EvrorexTextViewHindSemiBold btnEmailLogin,
      @NonNull EvrorexTextViewHindRegular clickHereOtp, @NonNull LinearLayout contEmail,
      @NonNull EditText edtLogPassword, @NonNull ImageView emailIcon,
      @NonNull EditText emailLoginEdt, @NonNull LinearLayout facebookLayout,
      @NonNull ScrollView fragmentContainer, @NonNull EvrorexTextViewHindSemiBold google,
      @NonNull LinearLayout googleLoginLayout, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutParms, @NonNull FrameLayout layoutUserNotExisted,
      @NonNull FrameLayout loginAnimateLayout, @NonNull LinearLayout orLayout,
      @NonNull LinearLayout otherSignIn, @NonNull TextInputLayout passwordLayout,
      @NonNull MProgress progressWheel, @NonNull EvrorexTextViewHindRegular textView23,
      @NonNull EvrorexTextViewHindMedium titleContent, @NonNull TextView titltUser,
      @NonNull EvrorexTextViewHindRegular txtForgotPassword,
      @NonNull EvrorexTextViewHindRegular txtTermsAndConditions) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.clickHereOtp = clickHereOtp;
    this.contEmail = contEmail;
    this.edtLogPassword = edtLogPassword;
    this.emailIcon = emailIcon;
    this.emailLoginEdt = emailLoginEdt;
    this.facebookLayout = facebookLayout;
    this.fragmentContainer = fragmentContainer;
    this.google = google;
    this.googleLoginLayout = googleLoginLayout;
    this.imgBack = imgBack;
    this.layoutParms = layoutParms;
    this.layoutUserNotExisted = layoutUserNotExisted;
    this.loginAnimateLayout = loginAnimateLayout;
    this.orLayout = orLayout;
    this.otherSignIn = otherSignIn;
    this.passwordLayout = passwordLayout;
    this.progressWheel = progressWheel;
    this.textView23 = textView23;
    this.titleContent = titleContent;
    this.titltUser = titltUser;
    this.txtForgotPassword = txtForgotPassword;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  /**
   * Returns the ScrollView type rather than plain View, so callers can use scrolling methods
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, which leaves the root detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's root instead of
    // the parent. Passing the parent still lets the root take layout params that fit that
    // container.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent ends in
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the root of fragment_login, or of another tree with the same ids and a
   * ScrollView at its top.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The current id is kept so the first missing view can be named in the error.
    int id;
    // Any break out of this block skips the return below and falls through to the error, with id
    // still set to the view that failed.
    missingId: {
      id = R.id.btn_email_login;
      EvrorexTextViewHindSemiBold btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.click_here_otp;
      EvrorexTextViewHindRegular clickHereOtp = ViewBindings.findChildViewById(rootView, id);
      if (clickHereOtp == null) {
        break missingId;
      }

      id = R.id.cont_email;
      LinearLayout contEmail = ViewBindings.findChildViewById(rootView, id);
      if (contEmail == null) {
        break missingId;
      }

      id = R.id.edt_log_password;
      EditText edtLogPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtLogPassword == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_login_edt;
      EditText emailLoginEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginEdt == null) {
        break missingId;
      }

      id = R.id.facebook_layout;
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      // Casts the root itself, in the middle of the lookups. A non-ScrollView root that passes the
      // first seven checks fails here with ClassCastException rather than with the missing-view
      // error.
      ScrollView fragmentContainer = (ScrollView) rootView;

      id = R.id.google;
      EvrorexTextViewHindSemiBold google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.google_login_layout;
      LinearLayout googleLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_parms;
      LinearLayout layoutParms = ViewBindings.findChildViewById(rootView, id);
      if (layoutParms == null) {
        break missingId;
      }

      // Lookups stop at the first absent view. If layout_user_not_existed is missing, the views
      // from login_animate_layout through txt_terms_and_conditions are never searched, and the
      // error names layout_user_not_existed.
      id = R.id.layout_user_not_existed;
      FrameLayout layoutUserNotExisted = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserNotExisted == null) {
        break missingId;
      }

      id = R.id.login_animate_layout;
      FrameLayout loginAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAnimateLayout == null) {
        break missingId;
      }

      id = R.id.or_layout;
      LinearLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.other_sign_in;
      LinearLayout otherSignIn = ViewBindings.findChildViewById(rootView, id);
      if (otherSignIn == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      MProgress progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.textView23;
      EvrorexTextViewHindRegular textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.title_content;
      EvrorexTextViewHindMedium titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.titlt_user;
      TextView titltUser = ViewBindings.findChildViewById(rootView, id);
      if (titltUser == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      EvrorexTextViewHindRegular txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_conditions;
      EvrorexTextViewHindRegular txtTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditions == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root is passed twice, once as
      // rootView and once as fragmentContainer, so both fields point at the same ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, btnEmailLogin, clickHereOtp, contEmail,
          edtLogPassword, emailIcon, emailLoginEdt, facebookLayout, fragmentContainer, google,
          googleLoginLayout, imgBack, layoutParms, layoutUserNotExisted, loginAnimateLayout,
          orLayout, otherSignIn, passwordLayout, progressWheel, textView23, titleContent,
          titltUser, txtForgotPassword, txtTermsAndConditions);
    }
    // Resolves the numeric value left in id to its resource name in package:id/entry form, naming
    // the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a message is thrown instead of returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
