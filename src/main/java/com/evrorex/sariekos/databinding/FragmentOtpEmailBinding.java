/*
 * Holds typed references to the views of the fragment_otp_email layout, so callers do not have to
 * look each one up again. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each required child by ID and builds an immutable holder, and it can also be called
 * directly on a view that is already inflated. The fields are set once in the private constructor,
 * and getRoot returns the LinearLayout at the top of the tree.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.EvrorexTextViewHindLight;
import com.garvalix.views.EvrorexTextViewHindSemiBold;
import com.garvalix.views.OTPView;

public final class FragmentOtpEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvrorexTextViewHindLight btnResendOtp;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final OTPView edtOtp;

  @NonNull
  public final EvrorexTextViewHindLight otpTiming;

  @NonNull
  public final EvrorexTextViewHindSemiBold txtEmail;

  @NonNull
  public final EvrorexTextViewHindSemiBold verifyNextbtn;

  private FragmentOtpEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EvrorexTextViewHindLight btnResendOtp, @NonNull ImageView dismiss,
      @NonNull OTPView edtOtp, @NonNull EvrorexTextViewHindLight otpTiming,
      @NonNull EvrorexTextViewHindSemiBold txtEmail,
      @NonNull EvrorexTextViewHindSemiBold verifyNextbtn) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.dismiss = dismiss;
    this.edtOtp = edtOtp;
    this.otpTiming = otpTiming;
    this.txtEmail = txtEmail;
    this.verifyNextbtn = verifyNextbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built from it, but attaching is always
    // false here. When attachToParent is true the view is added by hand below, which requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_otp_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the first view
    // not found, and the exception below names it. For example, if edt_otp is absent, id stays
    // R.id.edt_otp and the three later lookups are skipped.
    missingId: {
      id = R.id.btn_resend_otp;
      EvrorexTextViewHindLight btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.edt_otp;
      OTPView edtOtp = ViewBindings.findChildViewById(rootView, id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.otp_timing;
      EvrorexTextViewHindLight otpTiming = ViewBindings.findChildViewById(rootView, id);
      if (otpTiming == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EvrorexTextViewHindSemiBold txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.verify_Nextbtn;
      EvrorexTextViewHindSemiBold verifyNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyNextbtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast assumes the layout's top element is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentOtpEmailBinding((LinearLayout) rootView, btnResendOtp, dismiss, edtOtp,
          otpTiming, txtEmail, verifyNextbtn);
    }
    // Reached only through a break; getResourceName turns the numeric ID left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
