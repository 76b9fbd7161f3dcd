/*
 * Binds the email_preferences layout, a LinearLayout root with a continue button, an inner
 * LinearLayout and a RecyclerView, to typed fields. bind looks up the three children by id, takes
 * the root itself as emailLoginLayout, and throws naming the first missing id. The inflate
 * overloads inflate the layout and pass the result to bind.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class EmailPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueEmailPreferenceFbTwitter;

  /**
   * The root itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout emailLoginLayout;

  /**
   * A child found by id, distinct from the root, even though its name resembles the layout's.
   */
  @NonNull
  public final LinearLayout emailPreferences;

  @NonNull
  public final RecyclerView recyclerviewEmailPreferencesFbTwitter;

  private EmailPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinueEmailPreferenceFbTwitter,
      @NonNull LinearLayout emailLoginLayout, @NonNull LinearLayout emailPreferences,
      @NonNull RecyclerView recyclerviewEmailPreferencesFbTwitter) {
    this.rootView = rootView;
    this.btnContinueEmailPreferenceFbTwitter = btnContinueEmailPreferenceFbTwitter;
    this.emailLoginLayout = emailLoginLayout;
    this.emailPreferences = emailPreferences;
    this.recyclerviewEmailPreferencesFbTwitter = recyclerviewEmailPreferencesFbTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching manually keeps the returned root
    // the LinearLayout that bind casts, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.email_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailPreferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_continue_email_preference_fb_twitter;
      AppCompatButton btnContinueEmailPreferenceFbTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueEmailPreferenceFbTwitter == null) {
        break missingId;
      }

      // Cast only after the button was found, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout emailLoginLayout = (LinearLayout) rootView;

      id = R.id.email_preferences;
      LinearLayout emailPreferences = ViewBindings.findChildViewById(rootView, id);
      if (emailPreferences == null) {
        break missingId;
      }

      id = R.id.recyclerview_email_preferences_fb_twitter;
      RecyclerView recyclerviewEmailPreferencesFbTwitter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEmailPreferencesFbTwitter == null) {
        break missingId;
      }

      return new EmailPreferencesBinding((LinearLayout) rootView, btnContinueEmailPreferenceFbTwitter,
          emailLoginLayout, emailPreferences, recyclerviewEmailPreferencesFbTwitter);
    }
    // For example, a missing RecyclerView leaves id as
    // R.id.recyclerview_email_preferences_fb_twitter, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
