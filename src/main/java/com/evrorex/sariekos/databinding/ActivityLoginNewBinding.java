/*
 * Binds the views of the activity_login_new layout to typed fields, so callers can reach each view
 * without their own findViewById calls. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up every required child by ID and stops at the first one it cannot
 * find; otherwise it passes all of them to the private constructor. Because only bind can
 * construct an instance, every public field of a returned binding holds a found view, and getRoot
 * returns the FrameLayout that was bound. Fields are final and set once, so views added or
 * replaced in the tree later are not reflected here.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView EnterMail;

  @NonNull
  public final AutoCompleteTextView EnterName;

  @NonNull
  public final LinearLayout bottomLogin;

  @NonNull
  public final Button btnLoginWithPassword;

  @NonNull
  public final Button btnUserAccountClose;

  /**
   * In this layout constraintLayout is a child found through R.id.constraint_layout, not the root
   * itself, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout continueGoogle;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final EditText edtPasswordLoginPassword;

  @NonNull
  public final LinearLayout emailOtpLayout;

  @NonNull
  public final LinearLayout fbLoginLayout;

  @NonNull
  public final LinearLayout googleLoginLayout;

  @NonNull
  public final FrameLayout layoutUserNotExisted;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout loginAnimateLayout;

  @NonNull
  public final TextView loginMagName;

  @NonNull
  public final LinearLayout loginNewCloseLayout;

  @NonNull
  public final TextView loginWelcomeDescription;

  @NonNull
  public final EvrorexTextViewHindSemiBold loginWelcomeTitle;

  @NonNull
  public final MProgress progressWheel;

  @NonNull
  public final LinearLayout twitterLoginLayout;

  @NonNull
  public final TextView txtAreYouNewUser;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtLoginWithEmail;

  @NonNull
  public final TextView txtLoginWithFacebook;

  @NonNull
  public final TextView txtSignUpNewUser;

  @NonNull
  public final TextView txtTermsAndConditions;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to get an instance; it stores each view as given, which means
   * adding a view needs a new field, a new parameter here and a matching argument at the end of
   * bind.
   */
  private ActivityLoginNewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView EnterMail, @NonNull AutoCompleteTextView EnterName,
      @NonNull LinearLayout bottomLogin, @NonNull Button btnLoginWithPassword,
      @NonNull Button btnUserAccountClose, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout continueGoogle, @NonNull TextView countryCode,
      @NonNull ImageView countryImg, @NonNull EditText edtPasswordLoginPassword,
      @NonNull LinearLayout emailOtpLayout, @NonNull LinearLayout fbLoginLayout,
      @NonNull LinearLayout googleLoginLayout, @NonNull FrameLayout layoutUserNotExisted,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout loginAnimateLayout,
      @NonNull TextView loginMagName, @NonNull LinearLayout loginNewCloseLayout,
      @NonNull TextView loginWelcomeDescription,
      @NonNull EvrorexTextViewHindSemiBold loginWelcomeTitle, @NonNull MProgress progressWheel,
      @NonNull LinearLayout twitterLoginLayout, @NonNull TextView txtAreYouNewUser,
      @NonNull TextView txtForgotPwd, @NonNull TextView txtLoginWithEmail,
      @NonNull TextView txtLoginWithFacebook, @NonNull TextView txtSignUpNewUser,
      @NonNull TextView txtTermsAndConditions, @NonNull TextView userName) {
    this.rootView = rootView;
    this.EnterMail = EnterMail;
    this.EnterName = EnterName;
    this.bottomLogin = bottomLogin;
    this.btnLoginWithPassword = btnLoginWithPassword;
    this.btnUserAccountClose = btnUserAccountClose;
    this.constraintLayout = constraintLayout;
    this.continueGoogle = continueGoogle;
    this.countryCode = countryCode;
    this.countryImg = countryImg;
    this.edtPasswordLoginPassword = edtPasswordLoginPassword;
    this.emailOtpLayout = emailOtpLayout;
    this.fbLoginLayout = fbLoginLayout;
    this.googleLoginLayout = googleLoginLayout;
    this.layoutUserNotExisted = layoutUserNotExisted;
    this.linearLayout = linearLayout;
    this.loginAnimateLayout = loginAnimateLayout;
    this.loginMagName = loginMagName;
    this.loginNewCloseLayout = loginNewCloseLayout;
    this.loginWelcomeDescription = loginWelcomeDescription;
    this.loginWelcomeTitle = loginWelcomeTitle;
    this.progressWheel = progressWheel;
    this.twitterLoginLayout = twitterLoginLayout;
    this.txtAreYouNewUser = txtAreYouNewUser;
    this.txtForgotPwd = txtForgotPwd;
    this.txtLoginWithEmail = txtLoginWithEmail;
    this.txtLoginWithFacebook = txtLoginWithFacebook;
    this.txtSignUpNewUser = txtSignUpNewUser;
    this.txtTermsAndConditions = txtTermsAndConditions;
    this.userName = userName;
  }

  /**
   * Satisfies ViewBinding with a narrowed FrameLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent is given, so the root is neither
   * attached anywhere nor given layout params from a container.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the inflated root that bind needs; passing parent still lets it build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block
    // with its ID kept in id for the error message.
    int id;
    missingId: {
      // Each step stores the ID before looking it up, so id always names the view that just
      // failed; for example, if Enter_mail exists but Enter_Name does not, the break leaves id
      // equal to R.id.Enter_Name and no later lookup runs.
      id = R.id.Enter_mail;
      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // class under this ID throws ClassCastException here rather than reaching the null check.
      AutoCompleteTextView EnterMail = ViewBindings.findChildViewById(rootView, id);
      if (EnterMail == null) {
        break missingId;
      }

      id = R.id.Enter_Name;
      AutoCompleteTextView EnterName = ViewBindings.findChildViewById(rootView, id);
      if (EnterName == null) {
        break missingId;
      }

      id = R.id.bottomLogin;
      LinearLayout bottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_with_password;
      Button btnLoginWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithPassword == null) {
        break missingId;
      }

      id = R.id.btn_user_account_close;
      Button btnUserAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAccountClose == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.continue_google;
      LinearLayout continueGoogle = ViewBindings.findChildViewById(rootView, id);
      if (continueGoogle == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.edt_password_login_password;
      EditText edtPasswordLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordLoginPassword == null) {
        break missingId;
      }

      id = R.id.email_otp_layout;
      LinearLayout emailOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailOtpLayout == null) {
        break missingId;
      }

      id = R.id.fb_login_layout;
      LinearLayout fbLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginLayout == null) {
        break missingId;
      }

      id = R.id.google_login_layout;
      LinearLayout googleLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginLayout == null) {
        break missingId;
      }

      id = R.id.layout_user_not_existed;
      FrameLayout layoutUserNotExisted = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserNotExisted == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login_animate_layout;
      FrameLayout loginAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAnimateLayout == null) {
        break missingId;
      }

      id = R.id.login_mag_name;
      TextView loginMagName = ViewBindings.findChildViewById(rootView, id);
      if (loginMagName == null) {
        break missingId;
      }

      id = R.id.login_new_close_layout;
      LinearLayout loginNewCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginNewCloseLayout == null) {
        break missingId;
      }

      id = R.id.login_welcome_description;
      TextView loginWelcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeDescription == null) {
        break missingId;
      }

      id = R.id.login_welcome_title;
      // The layout must declare this view as EvrorexTextViewHindSemiBold or a subclass of it; a
      // plain TextView under this ID fails the cast on assignment.
      EvrorexTextViewHindSemiBold loginWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      MProgress progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.twitter_login_layout;
      LinearLayout twitterLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLoginLayout == null) {
        break missingId;
      }

      id = R.id.txt_are_you_new_user;
      TextView txtAreYouNewUser = ViewBindings.findChildViewById(rootView, id);
      if (txtAreYouNewUser == null) {
        break missingId;
      }

      id = R.id.txt_forgot_pwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.txt_login_with_email;
      TextView txtLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.txt_login_with_facebook;
      TextView txtLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.txt_sign_up_new_user;
      TextView txtSignUpNewUser = ViewBindings.findChildViewById(rootView, id);
      if (txtSignUpNewUser == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_conditions;
      TextView txtTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast to FrameLayout here, so a root
      // of another type still throws ClassCastException even though all children were found, and
      // the argument order must match the constructor's.
      return new ActivityLoginNewBinding((FrameLayout) rootView, EnterMail, EnterName, bottomLogin,
          btnLoginWithPassword, btnUserAccountClose, constraintLayout, continueGoogle, countryCode,
          countryImg, edtPasswordLoginPassword, emailOtpLayout, fbLoginLayout, googleLoginLayout,
          layoutUserNotExisted, linearLayout, loginAnimateLayout, loginMagName, loginNewCloseLayout,
          loginWelcomeDescription, loginWelcomeTitle, progressWheel, twitterLoginLayout,
          txtAreYouNewUser, txtForgotPwd, txtLoginWithEmail, txtLoginWithFacebook,
          txtSignUpNewUser, txtTermsAndConditions, userName);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so the message points to the view in the layout rather than to an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
