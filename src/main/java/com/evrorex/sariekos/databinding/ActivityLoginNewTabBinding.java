/*
 * Binds the views of the activity_login_new_tab layout to typed fields, following the same
 * inflate-then-bind path as ActivityLoginNewBinding but with a ConstraintLayout root and a smaller
 * set of views. The inflate overloads create the tree and pass its root to bind, which looks up
 * each required child by ID in a fixed order and throws on the first one that is absent. Unlike
 * the other binding, the root itself fills the constraintLayout field, so that field and getRoot
 * refer to one object. Only bind calls the private constructor, so every field of a returned
 * instance is non-null.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;

public final class ActivityLoginNewTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLogin;

  @NonNull
  public final Button btnUserAccountClose;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout emailLoginLayout;

  @NonNull
  public final LinearLayout fbLoginLayout;

  @NonNull
  public final LinearLayout googleLoginLayout;

  @NonNull
  public final LinearLayout layoutLoginSection;

  @NonNull
  public final FrameLayout layoutUserNotExisted;

  @NonNull
  public final FrameLayout loginAnimateLayout;

  @NonNull
  public final LinearLayout loginNewCloseLayout;

  @NonNull
  public final TextView loginWelcomeDescription;

  /**
   * Typed here as a plain TextView, so any TextView or subclass under this ID is accepted.
   */
  @NonNull
  public final TextView loginWelcomeTitle;

  @NonNull
  public final MProgress progressWheel;

  @NonNull
  public final LinearLayout twitterLoginLayout;

  @NonNull
  public final TextView txtAreYouNewUser;

  @NonNull
  public final TextView txtLoginWithEmail;

  @NonNull
  public final TextView txtLoginWithFacebook;

  @NonNull
  public final TextView txtSignUpNewUser;

  @NonNull
  public final TextView txtTermsAndConditions;

  /**
   * Stores each view unchanged; bind's final call must follow this parameter order, and
   * constraintLayout arrives as the root itself.
   */
  private ActivityLoginNewTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLogin, @NonNull Button btnUserAccountClose,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout emailLoginLayout,
      @NonNull LinearLayout fbLoginLayout, @NonNull LinearLayout googleLoginLayout,
      @NonNull LinearLayout layoutLoginSection, @NonNull FrameLayout layoutUserNotExisted,
      @NonNull FrameLayout loginAnimateLayout, @NonNull LinearLayout loginNewCloseLayout,
      @NonNull TextView loginWelcomeDescription, @NonNull TextView loginWelcomeTitle,
      @NonNull MProgress progressWheel, @NonNull LinearLayout twitterLoginLayout,
      @NonNull TextView txtAreYouNewUser, @NonNull TextView txtLoginWithEmail,
      @NonNull TextView txtLoginWithFacebook, @NonNull TextView txtSignUpNewUser,
      @NonNull TextView txtTermsAndConditions) {
    this.rootView = rootView;
    this.bottomLogin = bottomLogin;
    this.btnUserAccountClose = btnUserAccountClose;
    this.constraintLayout = constraintLayout;
    this.emailLoginLayout = emailLoginLayout;
    this.fbLoginLayout = fbLoginLayout;
    this.googleLoginLayout = googleLoginLayout;
    this.layoutLoginSection = layoutLoginSection;
    this.layoutUserNotExisted = layoutUserNotExisted;
    this.loginAnimateLayout = loginAnimateLayout;
    this.loginNewCloseLayout = loginNewCloseLayout;
    this.loginWelcomeDescription = loginWelcomeDescription;
    this.loginWelcomeTitle = loginWelcomeTitle;
    this.progressWheel = progressWheel;
    this.twitterLoginLayout = twitterLoginLayout;
    this.txtAreYouNewUser = txtAreYouNewUser;
    this.txtLoginWithEmail = txtLoginWithEmail;
    this.txtLoginWithFacebook = txtLoginWithFacebook;
    this.txtSignUpNewUser = txtSignUpNewUser;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
   * from a parent.
   */
  @NonNull
  public static ActivityLoginNewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false even when requested, because the inflater would then return the parent
    // instead of the inflated root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_login_new_tab, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block
    // with its ID kept in id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the view being checked; if bottomLogin is
      // missing, the break leaves id at R.id.bottomLogin and none of the later views are looked
      // up.
      id = R.id.bottomLogin;
      LinearLayout bottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogin == null) {
        break missingId;
      }

      id = R.id.btn_user_account_close;
      Button btnUserAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAccountClose == null) {
        break missingId;
      }

      // No lookup or null check is done here; the root itself is cast and used. A root that is not
      // a ConstraintLayout throws ClassCastException at this point, before any of the remaining
      // children are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.email_login_layout;
      LinearLayout emailLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginLayout == null) {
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

      id = R.id.layout_login_section;
      LinearLayout layoutLoginSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginSection == null) {
        break missingId;
      }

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
      TextView loginWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only after all lookups passed; the root is cast again for the first argument, and the
      // argument list must follow the constructor's order.
      return new ActivityLoginNewTabBinding((ConstraintLayout) rootView, bottomLogin,
          btnUserAccountClose, constraintLayout, emailLoginLayout, fbLoginLayout,
          googleLoginLayout, layoutLoginSection, layoutUserNotExisted, loginAnimateLayout,
          loginNewCloseLayout, loginWelcomeDescription, loginWelcomeTitle, progressWheel,
          twitterLoginLayout, txtAreYouNewUser, txtLoginWithEmail, txtLoginWithFacebook,
          txtSignUpNewUser, txtTermsAndConditions);
    }
    // Only reached through a break, with id naming the first missing view; getResourceName gives
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
