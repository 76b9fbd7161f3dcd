/*
 * Collects typed references to the views of the fragment_user_register layout, whose root is a
 * ScrollView. inflate builds the tree and calls bind, which resolves twelve children by ID in a
 * fixed order and passes them, with the root, to the private constructor. The holder does not
 * change after construction. Callers read inputs such as the three EditText fields and two Spinner
 * fields directly from it.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindRegular;
import com.garvalix.views.EvrorexTextViewHindSemiBold;

public final class FragmentUserRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EvrorexTextViewHindSemiBold SignIn;

  @NonNull
  public final EvrorexTextViewHindSemiBold btnEmailLogin;

  @NonNull
  public final ProgressBar countryProgressBar;

  @NonNull
  public final LinearLayout countryProgressLayout;

  @NonNull
  public final EditText edtOthrEmail;

  @NonNull
  public final EditText edtOthrName;

  @NonNull
  public final EditText edtOthrPwd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Spinner spinnerRegisterCountry;

  @NonNull
  public final Spinner spinnerRegisterGender;

  @NonNull
  public final EvrorexTextViewHindRegular titleUserTxt;

  @NonNull
  public final TextView txtTermsAndConditions;

  /**
   * Reached only from bind once every lookup has succeeded, so all twelve child fields and the
   * root are non-null.
   */
  private FragmentUserRegisterBinding(@NonNull ScrollView rootView,
      @NonNull EvrorexTextViewHindSemiBold SignIn,
      @NonNull EvrorexTextViewHindSemiBold btnEmailLogin, @NonNull ProgressBar countryProgressBar,
      @NonNull LinearLayout countryProgressLayout, @NonNull EditText edtOthrEmail,
      @NonNull EditText edtOthrName, @NonNull EditText edtOthrPwd, @NonNull ImageView imgBack,
      @NonNull Spinner spinnerRegisterCountry, @NonNull Spinner spinnerRegisterGender,
      @NonNull EvrorexTextViewHindRegular titleUserTxt, @NonNull TextView txtTermsAndConditions) {
    this.rootView = rootView;
    this.SignIn = SignIn;
    this.btnEmailLogin = btnEmailLogin;
    this.countryProgressBar = countryProgressBar;
    this.countryProgressLayout = countryProgressLayout;
    this.edtOthrEmail = edtOthrEmail;
    this.edtOthrName = edtOthrName;
    this.edtOthrPwd = edtOthrPwd;
    this.imgBack = imgBack;
    this.spinnerRegisterCountry = spinnerRegisterCountry;
    this.spinnerRegisterGender = spinnerRegisterGender;
    this.titleUserTxt = titleUserTxt;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root has no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params; attaching is handled by hand below, so the
    // fixed false here avoids adding the view twice.
    View root = inflater.inflate(R.layout.fragment_user_register, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break carries out the first ID whose view is
    // absent. For example, if edt_othr_pwd is missing, id stays R.id.edt_othr_pwd and the five
    // lookups after it never run.
    missingId: {
      id = R.id.Sign_in;
      EvrorexTextViewHindSemiBold SignIn = ViewBindings.findChildViewById(rootView, id);
      if (SignIn == null) {
        break missingId;
      }

      id = R.id.btn_email_login;
      EvrorexTextViewHindSemiBold btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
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

      id = R.id.edt_othr_email;
      EditText edtOthrEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtOthrEmail == null) {
        break missingId;
      }

      id = R.id.edt_othr_name;
      EditText edtOthrName = ViewBindings.findChildViewById(rootView, id);
      if (edtOthrName == null) {
        break missingId;
      }

      id = R.id.edt_othr_pwd;
      EditText edtOthrPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtOthrPwd == null) {
        break missingId;
      }

      // The lookup searches only within this rootView, so the same ID used in another layout's
      // tree does not affect the result.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.title_user_txt;
      EvrorexTextViewHindRegular titleUserTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleUserTxt == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_conditions;
      TextView txtTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditions == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView; any other root type throws
      // ClassCastException after all twelve lookups have succeeded.
      return new FragmentUserRegisterBinding((ScrollView) rootView, SignIn, btnEmailLogin,
          countryProgressBar, countryProgressLayout, edtOthrEmail, edtOthrName, edtOthrPwd, imgBack,
          spinnerRegisterCountry, spinnerRegisterGender, titleUserTxt, txtTermsAndConditions);
    }
    // Reached only through a break. getResourceName converts the ID left in id into its full
    // resource name, and the exception reports only that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
