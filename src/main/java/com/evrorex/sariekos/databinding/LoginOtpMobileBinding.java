/*
 * Binds the views of the login_otp_mobile layout into one object, so callers reach each widget
 * through a typed public field instead of looking it up by id themselves. The inflate overloads
 * create the view tree and hand it to bind. bind looks up every required id in a fixed order,
 * casting each match to its declared type. It either returns a fully filled instance through the
 * private constructor or throws as soon as one id cannot be found. Once built, an instance only
 * holds references and never changes which views it points to.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.OTPView;

/**
 * Every public field is final and is set once by the private constructor, and the only call to
 * that constructor is in bind. So a caller cannot get an instance whose fields have not all been
 * assigned, unless bind returns null from its own lookups, which it never does.
 */
public final class LoginOtpMobileBinding implements ViewBinding {
  /**
   * The top of the inflated tree, exposed through getRoot; bind casts whatever view it is given to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EnterMail;

  @NonNull
  public final LinearLayout LayoutLogin;

  @NonNull
  public final LinearLayout LayoutVerify;

  @NonNull
  public final Button btnCloseEmail;

  @NonNull
  public final Button btnCloseLoginDialogEmail;

  @NonNull
  public final Button btnCloseLoginDialogOtp;

  @NonNull
  public final Button btnClosePassword;

  @NonNull
  public final Button btnCloseRegister;

  @NonNull
  public final AppCompatButton btnContinueEmailPreference;

  @NonNull
  public final Button btnLoginContinue;

  @NonNull
  public final Button btnLoginWithPassword;

  @NonNull
  public final Button btnRegisterAccount;

  /**
   * Declared as a TextView, not a Button, so only the TextView API is available on it; bind casts
   * the found view to TextView.
   */
  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final LinearLayout cls;

  @NonNull
  public final LinearLayout clss;

  @NonNull
  public final ProgressBar countryProgressBar;

  @NonNull
  public final LinearLayout countryProgressLayout;

  /**
   * Declared as a LinearLayout, so it is a container here, not a text field; code that reads input
   * must use the EditText fields instead.
   */
  @NonNull
  public final LinearLayout edtEmailAddress;

  /**
   * Typed AutoCompleteTextView, so suggestion behaviour such as setAdapter and setThreshold is
   * reachable directly without a cast.
   */
  @NonNull
  public final AutoCompleteTextView edtLoginEmail1;

  @NonNull
  public final EditText edtPasswordLoginEmail;

  @NonNull
  public final EditText edtPasswordLoginPassword;

  @NonNull
  public final EditText edtRegisterEmail;

  @NonNull
  public final EditText edtRegisterName;

  @NonNull
  public final EditText edtRegisterPassword;

  @NonNull
  public final LinearLayout emailCls;

  /**
   * Holds the same object as rootView and getRoot, because bind assigns the root itself here
   * instead of looking up an id; changes to one are visible through the other.
   */
  @NonNull
  public final LinearLayout emailLoginLayout;

  @NonNull
  public final LinearLayout emailTopLayout;

  @NonNull
  public final TextView emailTopTxt;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutEmailPreferences;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutRegister;

  @NonNull
  public final AppCompatButton loginNextbtn;

  @NonNull
  public final TextView otpSentTitle;

  /**
   * Typed as the OTPView class from the com.garvalix.views package; bind only checks that a view
   * with R.id.otp_view exists and casts it to that type.
   */
  @NonNull
  public final OTPView otpView;

  @NonNull
  public final LinearLayout passwordCls;

  @NonNull
  public final LinearLayout passwordTopLayout;

  @NonNull
  public final TextView passwordTopTxt;

  /**
   * The binding finds this RecyclerView but attaches no adapter or layout manager, so whatever
   * code uses it must supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerviewEmailPreferences;

  @NonNull
  public final LinearLayout registerCls;

  @NonNull
  public final LinearLayout registerTopLayout;

  @NonNull
  public final TextView registerTopTxt;

  @NonNull
  public final Spinner spinnerRegisterCountry;

  @NonNull
  public final Spinner spinnerRegisterGender;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTxt;

  @NonNull
  public final TextView topTxt1;

  @NonNull
  public final TextView txtLoginWithOtp;

  @NonNull
  public final TextView txtOpenPrivacyPolicy;

  @NonNull
  public final AppCompatButton verifyNextbtn;

  /**
   * Takes the root plus one view per field in the same order bind passes them; because many
   * parameters share a type, swapping two arguments of the same type would compile and silently
   * mix up fields, so the order here and in bind must stay in step.
   */
  private LoginOtpMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText EnterMail,
      @NonNull LinearLayout LayoutLogin, @NonNull LinearLayout LayoutVerify,
      @NonNull Button btnCloseEmail, @NonNull Button btnCloseLoginDialogEmail,
      @NonNull Button btnCloseLoginDialogOtp, @NonNull Button btnClosePassword,
      @NonNull Button btnCloseRegister, @NonNull AppCompatButton btnContinueEmailPreference,
      @NonNull Button btnLoginContinue, @NonNull Button btnLoginWithPassword,
      @NonNull Button btnRegisterAccount, @NonNull TextView btnResendOtp, @NonNull LinearLayout cls,
      @NonNull LinearLayout clss, @NonNull ProgressBar countryProgressBar,
      @NonNull LinearLayout countryProgressLayout, @NonNull LinearLayout edtEmailAddress,
      @NonNull AutoCompleteTextView edtLoginEmail1, @NonNull EditText edtPasswordLoginEmail,
      @NonNull EditText edtPasswordLoginPassword, @NonNull EditText edtRegisterEmail,
      @NonNull EditText edtRegisterName, @NonNull EditText edtRegisterPassword,
      @NonNull LinearLayout emailCls, @NonNull LinearLayout emailLoginLayout,
      @NonNull LinearLayout emailTopLayout, @NonNull TextView emailTopTxt,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutEmailPreferences,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout layoutRegister,
      @NonNull AppCompatButton loginNextbtn, @NonNull TextView otpSentTitle,
      @NonNull OTPView otpView, @NonNull LinearLayout passwordCls,
      @NonNull LinearLayout passwordTopLayout, @NonNull TextView passwordTopTxt,
      @NonNull RecyclerView recyclerviewEmailPreferences, @NonNull LinearLayout registerCls,
      @NonNull LinearLayout registerTopLayout, @NonNull TextView registerTopTxt,
      @NonNull Spinner spinnerRegisterCountry, @NonNull Spinner spinnerRegisterGender,
      @NonNull LinearLayout topLayout, @NonNull TextView topTxt, @NonNull TextView topTxt1,
      @NonNull TextView txtLoginWithOtp, @NonNull TextView txtOpenPrivacyPolicy,
      @NonNull AppCompatButton verifyNextbtn) {
    this.rootView = rootView;
    this.EnterMail = EnterMail;
    this.LayoutLogin = LayoutLogin;
    this.LayoutVerify = LayoutVerify;
    this.btnCloseEmail = btnCloseEmail;
    this.btnCloseLoginDialogEmail = btnCloseLoginDialogEmail;
    this.btnCloseLoginDialogOtp = btnCloseLoginDialogOtp;
    this.btnClosePassword = btnClosePassword;
    this.btnCloseRegister = btnCloseRegister;
    this.btnContinueEmailPreference = btnContinueEmailPreference;
    this.btnLoginContinue = btnLoginContinue;
    this.btnLoginWithPassword = btnLoginWithPassword;
    this.btnRegisterAccount = btnRegisterAccount;
    this.btnResendOtp = btnResendOtp;
    this.cls = cls;
    this.clss = clss;
    this.countryProgressBar = countryProgressBar;
    this.countryProgressLayout = countryProgressLayout;
    this.edtEmailAddress = edtEmailAddress;
    this.edtLoginEmail1 = edtLoginEmail1;
    this.edtPasswordLoginEmail = edtPasswordLoginEmail;
    this.edtPasswordLoginPassword = edtPasswordLoginPassword;
    this.edtRegisterEmail = edtRegisterEmail;
    this.edtRegisterName = edtRegisterName;
    this.edtRegisterPassword = edtRegisterPassword;
    this.emailCls = emailCls;
    this.emailLoginLayout = emailLoginLayout;
    this.emailTopLayout = emailTopLayout;
    this.emailTopTxt = emailTopTxt;
    this.layoutEmail = layoutEmail;
    this.layoutEmailPreferences = layoutEmailPreferences;
    this.layoutPassword = layoutPassword;
    this.layoutRegister = layoutRegister;
    this.loginNextbtn = loginNextbtn;
    this.otpSentTitle = otpSentTitle;
    this.otpView = otpView;
    this.passwordCls = passwordCls;
    this.passwordTopLayout = passwordTopLayout;
    this.passwordTopTxt = passwordTopTxt;
    this.recyclerviewEmailPreferences = recyclerviewEmailPreferences;
    this.registerCls = registerCls;
    this.registerTopLayout = registerTopLayout;
    this.registerTopTxt = registerTopTxt;
    this.spinnerRegisterCountry = spinnerRegisterCountry;
    this.spinnerRegisterGender = spinnerRegisterGender;
    this.topLayout = topLayout;
    this.topTxt = topTxt;
    this.topTxt1 = topTxt1;
    this.txtLoginWithOtp = txtLoginWithOtp;
    this.txtOpenPrivacyPolicy = txtOpenPrivacyPolicy;
    this.verifyNextbtn = verifyNextbtn;
  }

  /**
   * Returns the LinearLayout that was passed to bind, which is also the view to hand to
   * setContentView or to return from a fragment's view creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the returned root has no layout params
   * from any parent until it is added somewhere.
   */
  @NonNull
  public static LoginOtpMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly after inflating.
   */
  @NonNull
  public static LoginOtpMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the given parent but always with attach set to false, so the parent can supply
    // layout params while the tree stays detached; this keeps the root as the returned view, since
    // LayoutInflater would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.login_otp_mobile, parent, false);
    // Attaching is done here by hand after inflation, so either way inflate's result is the
    // layout's own root, which bind then requires to be a LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and type checks happen in bind, so inflate throws the same exceptions bind does
    // when the layout lacks a required id.
    return bind(root);
  }

  /**
   * Works on any already inflated view, for example one from a list item or an included layout.
   * The view must be a LinearLayout and must contain, among its descendants, a view for every
   * required id, each of the declared type; a wrong type fails with a ClassCastException at the
   * assignment, a missing id with the NullPointerException below.
   */
  @NonNull
  public static LoginOtpMobileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message needs.
    int id;
    // A labelled block used as a forward jump: any failed lookup breaks out of it and skips the
    // return, so control reaches the throw only when some id is missing.
    missingId: {
      // Each step sets id before the lookup, so that when a lookup returns null, id names exactly
      // that view. Lookups stop at the first miss, so if both Enter_mail and btn_close_email were
      // absent only Enter_mail would be reported.
      id = R.id.Enter_mail;
      EditText EnterMail = ViewBindings.findChildViewById(rootView, id);
      if (EnterMail == null) {
        break missingId;
      }

      id = R.id.Layout_login;
      LinearLayout LayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLogin == null) {
        break missingId;
      }

      id = R.id.Layout_verify;
      LinearLayout LayoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (LayoutVerify == null) {
        break missingId;
      }

      id = R.id.btn_close_email;
      Button btnCloseEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEmail == null) {
        break missingId;
      }

      id = R.id.btn_close_login_dialog_email;
      Button btnCloseLoginDialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLoginDialogEmail == null) {
        break missingId;
      }

      id = R.id.btn_close_login_dialog_otp;
      Button btnCloseLoginDialogOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLoginDialogOtp == null) {
        break missingId;
      }

      id = R.id.btn_close_password;
      Button btnClosePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePassword == null) {
        break missingId;
      }

      id = R.id.btn_close_register;
      Button btnCloseRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRegister == null) {
        break missingId;
      }

      id = R.id.btn_continue_email_preference;
      AppCompatButton btnContinueEmailPreference = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueEmailPreference == null) {
        break missingId;
      }

      id = R.id.btn_login_continue;
      Button btnLoginContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginContinue == null) {
        break missingId;
      }

      id = R.id.btn_login_with_password;
      Button btnLoginWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithPassword == null) {
        break missingId;
      }

      id = R.id.btn_register_account;
      Button btnRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterAccount == null) {
        break missingId;
      }

      id = R.id.btn_resend_otp;
      TextView btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.cls;
      LinearLayout cls = ViewBindings.findChildViewById(rootView, id);
      if (cls == null) {
        break missingId;
      }

      id = R.id.clss;
      LinearLayout clss = ViewBindings.findChildViewById(rootView, id);
      if (clss == null) {
        break missingId;
      }

      id = R.id.country_progress_bar;
      ProgressBar countryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countryProgressBar == null) {
        break missingId;
      }

      id = R.id.country_progress_layout;
      LinearLayout countryProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryProgressLayout == null) {
        break missingId;
      }

      id = R.id.edt_email_address;
      LinearLayout edtEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edt_login_email1;
      AutoCompleteTextView edtLoginEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginEmail1 == null) {
        break missingId;
      }

      id = R.id.edt_password_login_email;
      EditText edtPasswordLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordLoginEmail == null) {
        break missingId;
      }

      id = R.id.edt_password_login_password;
      EditText edtPasswordLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordLoginPassword == null) {
        break missingId;
      }

      id = R.id.edt_register_email;
      EditText edtRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtRegisterEmail == null) {
        break missingId;
      }

      id = R.id.edt_register_name;
      EditText edtRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (edtRegisterName == null) {
        break missingId;
      }

      id = R.id.edt_register_password;
      EditText edtRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtRegisterPassword == null) {
        break missingId;
      }

      id = R.id.email_cls;
      LinearLayout emailCls = ViewBindings.findChildViewById(rootView, id);
      if (emailCls == null) {
        break missingId;
      }

      // Unlike every other field, this one is not looked up by id: ViewBindings.findChildViewById
      // searches the children of rootView, so the root's own id would not be found, and the root
      // itself is used instead. The cast fails with a ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout emailLoginLayout = (LinearLayout) rootView;

      id = R.id.email_top_layout;
      LinearLayout emailTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTopLayout == null) {
        break missingId;
      }

      id = R.id.email_top_txt;
      TextView emailTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTopTxt == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_email_preferences;
      LinearLayout layoutEmailPreferences = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailPreferences == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_register;
      LinearLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.login_Nextbtn;
      AppCompatButton loginNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (loginNextbtn == null) {
        break missingId;
      }

      id = R.id.otp_sent_title;
      TextView otpSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpSentTitle == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OTPView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.password_cls;
      LinearLayout passwordCls = ViewBindings.findChildViewById(rootView, id);
      if (passwordCls == null) {
        break missingId;
      }

      id = R.id.password_top_layout;
      LinearLayout passwordTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTopLayout == null) {
        break missingId;
      }

      id = R.id.password_top_txt;
      TextView passwordTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordTopTxt == null) {
        break missingId;
      }

      id = R.id.recyclerview_email_preferences;
      RecyclerView recyclerviewEmailPreferences = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEmailPreferences == null) {
        break missingId;
      }

      id = R.id.register_cls;
      LinearLayout registerCls = ViewBindings.findChildViewById(rootView, id);
      if (registerCls == null) {
        break missingId;
      }

      id = R.id.register_top_layout;
      LinearLayout registerTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerTopLayout == null) {
        break missingId;
      }

      id = R.id.register_top_txt;
      TextView registerTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (registerTopTxt == null) {
        break missingId;
      }

      id = R.id.spinner_register_country;
      Spinner spinnerRegisterCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegisterCountry == null) {
        break missingId;
      }

      id = R.id.spinner_register_gender;
      Spinner spinnerRegisterGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegisterGender == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_txt;
      TextView topTxt = ViewBindings.findChildViewById(rootView, id);
      if (topTxt == null) {
        break missingId;
      }

      id = R.id.top_txt1;
      TextView topTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (topTxt1 == null) {
        break missingId;
      }

      id = R.id.txt_login_with_otp;
      TextView txtLoginWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginWithOtp == null) {
        break missingId;
      }

      id = R.id.txt_open_privacy_policy;
      TextView txtOpenPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.verify_Nextbtn;
      AppCompatButton verifyNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyNextbtn == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so each argument is non-null, matching the
      // NonNull annotations. The root is cast to LinearLayout a second time here for the rootView
      // field.
      return new LoginOtpMobileBinding((LinearLayout) rootView, EnterMail, LayoutLogin, LayoutVerify,
          btnCloseEmail, btnCloseLoginDialogEmail, btnCloseLoginDialogOtp, btnClosePassword,
          btnCloseRegister, btnContinueEmailPreference, btnLoginContinue, btnLoginWithPassword,
          btnRegisterAccount, btnResendOtp, cls, clss, countryProgressBar, countryProgressLayout,
          edtEmailAddress, edtLoginEmail1, edtPasswordLoginEmail, edtPasswordLoginPassword,
          edtRegisterEmail, edtRegisterName, edtRegisterPassword, emailCls, emailLoginLayout,
          emailTopLayout, emailTopTxt, layoutEmail, layoutEmailPreferences, layoutPassword,
          layoutRegister, loginNextbtn, otpSentTitle, otpView, passwordCls, passwordTopLayout,
          passwordTopTxt, recyclerviewEmailPreferences, registerCls, registerTopLayout,
          registerTopTxt, spinnerRegisterCountry, spinnerRegisterGender, topLayout, topTxt, topTxt1,
          txtLoginWithOtp, txtOpenPrivacyPolicy, verifyNextbtn);
    }
    // Turns the numeric id left over from the failed lookup into its resource name, for example a
    // name of the form package:id/btn_close_password when btn_close_password was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast so the caller never receives a half filled binding; the message combines the
    // fixed prefix with the resource name, making it clear which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
