/*
 * Binds the fragment_settings layout: inflate creates the view tree and bind resolves fifteen
 * child views by ID into the public final fields of one immutable holder. bind stops at the first
 * child that is absent. The root is a FrameLayout and is also exposed as activitySetting, so both
 * names refer to one object. Lookups run in a fixed order and only the first missing ID is
 * reported, so a layout lacking several views shows them one run at a time.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;
import com.garvalix.views.EvrorexTextViewHindRegular;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EvrorexTextViewHindRegular accountName;

  /**
   * Not found by ID: bind assigns the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout activitySetting;

  @NonNull
  public final SwitchCompat darkTheme;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNightMode;

  @NonNull
  public final RelativeLayout layoutAboutNew;

  @NonNull
  public final RelativeLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutDarkMode;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutRateUs;

  @NonNull
  public final RelativeLayout layoutRedeem;

  @NonNull
  public final RelativeLayout layoutRestorePurchase;

  @NonNull
  public final LinearLayout layoutSettingsHome;

  @NonNull
  public final RelativeLayout logOutUser;

  @NonNull
  public final RelativeLayout loginUser;

  @NonNull
  public final MProgress settingsActivityProgress;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, which is
   * what lets the fields be marked NonNull.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull EvrorexTextViewHindRegular accountName, @NonNull FrameLayout activitySetting,
      @NonNull SwitchCompat darkTheme, @NonNull ImageView imgBack, @NonNull ImageView imgNightMode,
      @NonNull RelativeLayout layoutAboutNew, @NonNull RelativeLayout layoutAccount,
      @NonNull LinearLayout layoutDarkMode, @NonNull RelativeLayout layoutHelp,
      @NonNull RelativeLayout layoutRateUs, @NonNull RelativeLayout layoutRedeem,
      @NonNull RelativeLayout layoutRestorePurchase, @NonNull LinearLayout layoutSettingsHome,
      @NonNull RelativeLayout logOutUser, @NonNull RelativeLayout loginUser,
      @NonNull MProgress settingsActivityProgress) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.activitySetting = activitySetting;
    this.darkTheme = darkTheme;
    this.imgBack = imgBack;
    this.imgNightMode = imgNightMode;
    this.layoutAboutNew = layoutAboutNew;
    this.layoutAccount = layoutAccount;
    this.layoutDarkMode = layoutDarkMode;
    this.layoutHelp = layoutHelp;
    this.layoutRateUs = layoutRateUs;
    this.layoutRedeem = layoutRedeem;
    this.layoutRestorePurchase = layoutRestorePurchase;
    this.layoutSettingsHome = layoutSettingsHome;
    this.logOutUser = logOutUser;
    this.loginUser = loginUser;
    this.settingsActivityProgress = settingsActivityProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, for callers that attach the returned root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that container, while the fixed false
    // keeps the inflater from attaching it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // callers that want the view attached must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so after a break it names the view that was not
    // found. For example, if dark_theme is absent, id stays R.id.dark_theme and all later lookups
    // are skipped.
    missingId: {
      id = R.id.account_name;
      EvrorexTextViewHindRegular accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself becomes activitySetting, and id
      // is left unchanged because this step cannot break out. The cast throws ClassCastException
      // if the layout's top element is not a FrameLayout, which happens only after account_name
      // has been found.
      FrameLayout activitySetting = (FrameLayout) rootView;

      id = R.id.dark_theme;
      SwitchCompat darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_night_mode;
      ImageView imgNightMode = ViewBindings.findChildViewById(rootView, id);
      if (imgNightMode == null) {
        break missingId;
      }

      id = R.id.layout_about_new;
      RelativeLayout layoutAboutNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutNew == null) {
        break missingId;
      }

      id = R.id.layout_account;
      RelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_dark_mode;
      LinearLayout layoutDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDarkMode == null) {
        break missingId;
      }

      id = R.id.layout_help;
      RelativeLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_rate_us;
      RelativeLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layout_redeem;
      RelativeLayout layoutRedeem = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeem == null) {
        break missingId;
      }

      id = R.id.layout_restore_purchase;
      RelativeLayout layoutRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestorePurchase == null) {
        break missingId;
      }

      id = R.id.layout_settings_home;
      LinearLayout layoutSettingsHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsHome == null) {
        break missingId;
      }

      id = R.id.log_out_user;
      RelativeLayout logOutUser = ViewBindings.findChildViewById(rootView, id);
      if (logOutUser == null) {
        break missingId;
      }

      id = R.id.login_user;
      RelativeLayout loginUser = ViewBindings.findChildViewById(rootView, id);
      if (loginUser == null) {
        break missingId;
      }

      // This is the last lookup; the holder is built only when all fifteen ID lookups have
      // succeeded.
      id = R.id.settings_activity_progress;
      MProgress settingsActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityProgress == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field. Because of the earlier cast,
      // this one cannot fail once execution gets here.
      return new FragmentSettingsBinding((FrameLayout) rootView, accountName, activitySetting,
          darkTheme, imgBack, imgNightMode, layoutAboutNew, layoutAccount, layoutDarkMode,
          layoutHelp, layoutRateUs, layoutRedeem, layoutRestorePurchase, layoutSettingsHome,
          logOutUser, loginUser, settingsActivityProgress);
    }
    // Runs only after a break. getResourceName gives the full resource name of the ID left in id,
    // so the message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
