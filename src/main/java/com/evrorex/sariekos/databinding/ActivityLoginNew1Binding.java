/*
 * Holds typed references to every view the login screen layout needs, so callers can use them
 * without repeated id lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_login_new_1 and passes the tree to bind, or calls bind directly on a tree that
 * is already inflated. bind looks up each required child by id in a fixed order and fails fast
 * with a NullPointerException naming the first id it cannot find. Only when all lookups succeed
 * does it build the object through the private constructor. Every field is final, so one binding
 * keeps pointing at the same views for its whole life.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindRegular;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

/**
 * Implements ViewBinding so generic code can ask any binding for its root view through getRoot
 * without knowing the concrete layout.
 */
public final class ActivityLoginNew1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ScrollView because bind casts the
   * layout root to that type before constructing.
   */
  @NonNull
  private final ScrollView rootView;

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

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final EvrorexTextViewHindRegular countryName;

  @NonNull
  public final LinearLayout countrySpinner;

  @NonNull
  public final EditText edtPasswordLoginPassword;

  @NonNull
  public final LinearLayout fbLoginLayout;

  @NonNull
  public final LinearLayout googleLoginLayout;

  @NonNull
  public final FrameLayout layoutUserNotExisted;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EvrorexTextViewHindSemiBold loginMagName;

  @NonNull
  public final LinearLayout loginNewCloseLayout;

  @NonNull
  public final EvrorexTextViewHindRegular loginWelcomeDescription;

  @NonNull
  public final EvrorexTextViewHindSemiBold loginWelcomeTitle;

  @NonNull
  public final Spinner spinnerRegisterCountry;

  @NonNull
  public final LinearLayout twitterLoginLayout;

  @NonNull
  public final TextView txtAreYouNewUser;

  @NonNull
  public final EvrorexTextViewHindRegular txtForgotPwd;

  @NonNull
  public final TextView txtLoginWithEmail;

  @NonNull
  public final TextView txtLoginWithFacebook;

  @NonNull
  public final TextView txtSignUpNewUser;

  @NonNull
  public final TextView txtTermsAndConditions;

  /**
   * Private so that bind is the only way to create a binding; it copies the arguments without
   * checks, trusting bind to have rejected every null first.
   */
  private ActivityLoginNew1Binding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView EnterMail, @NonNull AutoCompleteTextView EnterName,
      @NonNull LinearLayout bottomLogin, @NonNull Button btnLoginWithPassword,
      @NonNull Button btnUserAccountClose, @NonNull ConstraintLayout constraintLayout1,
      @NonNull EvrorexTextViewHindRegular countryName, @NonNull LinearLayout countrySpinner,
      @NonNull EditText edtPasswordLoginPassword, @NonNull LinearLayout fbLoginLayout,
      @NonNull LinearLayout googleLoginLayout, @NonNull FrameLayout layoutUserNotExisted,
      @NonNull LinearLayout linearLayout, @NonNull EvrorexTextViewHindSemiBold loginMagName,
      @NonNull LinearLayout loginNewCloseLayout,
      @NonNull EvrorexTextViewHindRegular loginWelcomeDescription,
      @NonNull EvrorexTextViewHindSemiBold loginWelcomeTitle,
      @NonNull Spinner spinnerRegisterCountry, @NonNull LinearLayout twitterLoginLayout,
      @NonNull TextView txtAreYouNewUser, @NonNull EvrorexTextViewHindRegular txtForgotPwd,
      @NonNull TextView txtLoginWithEmail, @NonNull TextView txtLoginWithFacebook,
      @NonNull TextView txtSignUpNewUser, @NonNull TextView txtTermsAndConditions) {
    this.rootView = rootView;
    this.EnterMail = EnterMail;
    this.EnterName = EnterName;
    this.bottomLogin = bottomLogin;
    this.btnLoginWithPassword = btnLoginWithPassword;
    this.btnUserAccountClose = btnUserAccountClose;
    this.constraintLayout1 = constraintLayout1;
    this.countryName = countryName;
    this.countrySpinner = countrySpinner;
    this.edtPasswordLoginPassword = edtPasswordLoginPassword;
    this.fbLoginLayout = fbLoginLayout;
    this.googleLoginLayout = googleLoginLayout;
    this.layoutUserNotExisted = layoutUserNotExisted;
    this.linearLayout = linearLayout;
    this.loginMagName = loginMagName;
    this.loginNewCloseLayout = loginNewCloseLayout;
    this.loginWelcomeDescription = loginWelcomeDescription;
    this.loginWelcomeTitle = loginWelcomeTitle;
    this.spinnerRegisterCountry = spinnerRegisterCountry;
    this.twitterLoginLayout = twitterLoginLayout;
    this.txtAreYouNewUser = txtAreYouNewUser;
    this.txtForgotPwd = txtForgotPwd;
    this.txtLoginWithEmail = txtLoginWithEmail;
    this.txtLoginWithFacebook = txtLoginWithFacebook;
    this.txtSignUpNewUser = txtSignUpNewUser;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call, the outermost view of the layout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, because with true
    // LayoutInflater would return the parent rather than the layout root, and bind needs the root
    // both to search its children and to cast it to ScrollView.
    View root = inflater.inflate(R.layout.activity_login_new_1, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Expects the root of activity_login_new_1; rootView is cast to ScrollView only after all
   * children are found, so a root of another type throws ClassCastException at that cast.
   */
  @NonNull
  public static ActivityLoginNew1Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out with id still
    // holding the id that failed, skipping the return and falling through to the error path.
    missingId: {
      // findChildViewById searches the descendants of rootView, and the order of these checks
      // decides which id is reported when several are absent; for example, if both Enter_Name and
      // txt_forgot_pwd are missing, the message names Enter_Name because it is checked earlier.
      id = R.id.Enter_mail;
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

      id = R.id.constraint_layout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.country_name;
      // The result type is taken from the variable it is assigned to, so a view with this id that
      // is not an EvrorexTextViewHindRegular throws ClassCastException here rather than producing
      // a null.
      EvrorexTextViewHindRegular countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      LinearLayout countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.edt_password_login_password;
      EditText edtPasswordLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordLoginPassword == null) {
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

      id = R.id.login_mag_name;
      EvrorexTextViewHindSemiBold loginMagName = ViewBindings.findChildViewById(rootView, id);
      if (loginMagName == null) {
        break missingId;
      }

      id = R.id.login_new_close_layout;
      LinearLayout loginNewCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginNewCloseLayout == null) {
        break missingId;
      }

      id = R.id.login_welcome_description;
      EvrorexTextViewHindRegular loginWelcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeDescription == null) {
        break missingId;
      }

      id = R.id.login_welcome_title;
      EvrorexTextViewHindSemiBold loginWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.spinner_register_country;
      // A Spinner is required under this id, apart from the LinearLayout looked up as
      // country_spinner above; both must be present for bind to succeed.
      Spinner spinnerRegisterCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegisterCountry == null) {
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
      EvrorexTextViewHindRegular txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all 25 lookups returned a view; the arguments must stay in the
      // constructor's parameter order, because several share a type and a swap would still
      // compile.
      return new ActivityLoginNew1Binding((ScrollView) rootView, EnterMail, EnterName, bottomLogin,
          btnLoginWithPassword, btnUserAccountClose, constraintLayout1, countryName, countrySpinner,
          edtPasswordLoginPassword, fbLoginLayout, googleLoginLayout, layoutUserNotExisted,
          linearLayout, loginMagName, loginNewCloseLayout, loginWelcomeDescription,
          loginWelcomeTitle, spinnerRegisterCountry, twitterLoginLayout, txtAreYouNewUser,
          txtForgotPwd, txtLoginWithEmail, txtLoginWithFacebook, txtSignUpNewUser,
          txtTermsAndConditions);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, for example a
    // name ending in id/txt_forgot_pwd, so the message names the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind, so a mismatched
    // layout fails at bind time and not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
