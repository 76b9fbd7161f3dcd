/*
 * Binds the fragment_detail_article_content tree, which has a LinearLayout root. It exposes the
 * root as articleCountLayout and four children: two LinearLayouts and two AppCompatTextViews. Both
 * inflate methods funnel into bind, which resolves the children in order and refuses to build the
 * object if any is absent. The exception it throws names the missing view.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class FragmentDetailArticleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleCountLayout;

  @NonNull
  public final LinearLayout goldBottomLayout;

  @NonNull
  public final AppCompatTextView txtGoldLable;

  @NonNull
  public final AppCompatTextView txtGoldSubsc;

  @NonNull
  public final LinearLayout whiteGradientLayout;

  private FragmentDetailArticleContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleCountLayout, @NonNull LinearLayout goldBottomLayout,
      @NonNull AppCompatTextView txtGoldLable, @NonNull AppCompatTextView txtGoldSubsc,
      @NonNull LinearLayout whiteGradientLayout) {
    this.rootView = rootView;
    this.articleCountLayout = articleCountLayout;
    this.goldBottomLayout = goldBottomLayout;
    this.txtGoldLable = txtGoldLable;
    this.txtGoldSubsc = txtGoldSubsc;
    this.whiteGradientLayout = whiteGradientLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailArticleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailArticleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view. The explicit addView below does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_article_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArticleContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // articleCountLayout is the root itself, so no id lookup is needed for it. Because this cast
      // comes before any lookup, a root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout articleCountLayout = (LinearLayout) rootView;

      // Only the four child lookups can break to the throw, and the first null among them decides
      // which id is reported.
      id = R.id.goldBottomLayout;
      LinearLayout goldBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldBottomLayout == null) {
        break missingId;
      }

      id = R.id.txtGoldLable;
      // txtGoldLable and txtGoldSubsc must be AppCompatTextView instances. A view of another class
      // with either id throws ClassCastException instead of reaching the null check.
      AppCompatTextView txtGoldLable = ViewBindings.findChildViewById(rootView, id);
      if (txtGoldLable == null) {
        break missingId;
      }

      id = R.id.txtGoldSubsc;
      AppCompatTextView txtGoldSubsc = ViewBindings.findChildViewById(rootView, id);
      if (txtGoldSubsc == null) {
        break missingId;
      }

      id = R.id.white_gradient_layout;
      LinearLayout whiteGradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteGradientLayout == null) {
        break missingId;
      }

      // rootView is passed both as the root and as articleCountLayout, so the two fields always
      // refer to one view.
      return new FragmentDetailArticleContentBinding((LinearLayout) rootView, articleCountLayout,
          goldBottomLayout, txtGoldLable, txtGoldSubsc, whiteGradientLayout);
    }
    // Id is still set from the failed lookup. For example, if only white_gradient_layout is
    // missing, the message ends in "id/white_gradient_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
