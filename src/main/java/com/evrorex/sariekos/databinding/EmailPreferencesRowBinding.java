/*
 * Binds one email_preferences_row item, a CardView root holding a question text view and a radio
 * group, to typed fields. bind looks up the two children by id, reuses the root as
 * emailPreferencesCardView, and throws naming the first missing id. The inflate overloads feed
 * their result into bind.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class EmailPreferencesRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView emailPreferenceQuestion;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final CardView emailPreferencesCardView;

  @NonNull
  public final RadioGroup radioGroup;

  private EmailPreferencesRowBinding(@NonNull CardView rootView,
      @NonNull TextView emailPreferenceQuestion, @NonNull CardView emailPreferencesCardView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.emailPreferenceQuestion = emailPreferenceQuestion;
    this.emailPreferencesCardView = emailPreferencesCardView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPreferencesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailPreferencesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from the
    // parent, while still returning the CardView itself for bind.
    View root = inflater.inflate(R.layout.email_preferences_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailPreferencesRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.email_preference_question;
      TextView emailPreferenceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (emailPreferenceQuestion == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-CardView root throws ClassCastException
      // only once the question text view has been found.
      CardView emailPreferencesCardView = (CardView) rootView;

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new EmailPreferencesRowBinding((CardView) rootView, emailPreferenceQuestion,
          emailPreferencesCardView, radioGroup);
    }
    // If the question view exists but radio_group does not, id is R.id.radio_group and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
