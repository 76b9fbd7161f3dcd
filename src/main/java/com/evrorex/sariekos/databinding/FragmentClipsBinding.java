/*
 * Binds the fragment_clips tree, which has a FrameLayout root. It exposes nine children: content
 * and search LinearLayouts, an MProgress view, a RecyclerView, an EditText, a close LinearLayout,
 * an inner FrameLayout, a NestedScrollView and the included empty-state subtree. That subtree is
 * wrapped in an InteractiveClipsLayoutBinding. Both inflate paths end in bind, which resolves the
 * children one at a time in a fixed order. A missing child ends the method with an exception, so
 * no partly filled object is ever returned.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;
import com.garvalix.views.MProgress;

public final class FragmentClipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clipsContentLayout;

  @NonNull
  public final MProgress clipsProgress;

  @NonNull
  public final InteractiveClipsLayoutBinding layoutStateEmpty;

  @NonNull
  public final LinearLayout mClipCloseButton;

  @NonNull
  public final RecyclerView mClippingGridFrag;

  @NonNull
  public final EditText mEditTxtSearchClip;

  @NonNull
  public final FrameLayout mLinearClippingParent;

  @NonNull
  public final LinearLayout mLinearEditTxt;

  @NonNull
  public final NestedScrollView svLayoutStateEmpty;

  private FragmentClipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clipsContentLayout, @NonNull MProgress clipsProgress,
      @NonNull InteractiveClipsLayoutBinding layoutStateEmpty,
      @NonNull LinearLayout mClipCloseButton, @NonNull RecyclerView mClippingGridFrag,
      @NonNull EditText mEditTxtSearchClip, @NonNull FrameLayout mLinearClippingParent,
      @NonNull LinearLayout mLinearEditTxt, @NonNull NestedScrollView svLayoutStateEmpty) {
    this.rootView = rootView;
    this.clipsContentLayout = clipsContentLayout;
    this.clipsProgress = clipsProgress;
    this.layoutStateEmpty = layoutStateEmpty;
    this.mClipCloseButton = mClipCloseButton;
    this.mClippingGridFrag = mClippingGridFrag;
    this.mEditTxtSearchClip = mEditTxtSearchClip;
    this.mLinearClippingParent = mLinearClippingParent;
    this.mLinearEditTxt = mLinearEditTxt;
    this.svLayoutStateEmpty = svLayoutStateEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false, so the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only provides layout params here. When
    // attachToParent is true, addView attaches the view below, so a null parent with true fails
    // there.
    View root = inflater.inflate(R.layout.fragment_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Each of the nine lookups sets id and then breaks out on null. The throw after the block
    // therefore names the first missing view in this order.
    missingId: {
      id = R.id.clips_content_layout;
      LinearLayout clipsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipsContentLayout == null) {
        break missingId;
      }

      id = R.id.clips_progress;
      MProgress clipsProgress = ViewBindings.findChildViewById(rootView, id);
      if (clipsProgress == null) {
        break missingId;
      }

      id = R.id.layout_state_empty;
      // layout_state_empty is fetched as a plain View, because the field holds a binding for the
      // included subtree, not the view.
      View layoutStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If the included subtree is broken, its
      // exception is raised even when later views such as mClipCloseButton are also missing.
      InteractiveClipsLayoutBinding binding_layoutStateEmpty = InteractiveClipsLayoutBinding.bind(layoutStateEmpty);

      id = R.id.mClipCloseButton;
      LinearLayout mClipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mClipCloseButton == null) {
        break missingId;
      }

      id = R.id.mClippingGridFrag;
      RecyclerView mClippingGridFrag = ViewBindings.findChildViewById(rootView, id);
      if (mClippingGridFrag == null) {
        break missingId;
      }

      id = R.id.mEditTxtSearchClip;
      EditText mEditTxtSearchClip = ViewBindings.findChildViewById(rootView, id);
      if (mEditTxtSearchClip == null) {
        break missingId;
      }

      id = R.id.mLinearClippingParent;
      // findChildViewById is typed by the variable, so a view with this id that is not a
      // FrameLayout throws ClassCastException rather than being reported as missing.
      FrameLayout mLinearClippingParent = ViewBindings.findChildViewById(rootView, id);
      if (mLinearClippingParent == null) {
        break missingId;
      }

      id = R.id.mLinearEditTxt;
      LinearLayout mLinearEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (mLinearEditTxt == null) {
        break missingId;
      }

      id = R.id.sv_layout_state_empty;
      // sv_layout_state_empty is the last lookup. A NestedScrollView missing alongside any earlier
      // view is never the one named.
      NestedScrollView svLayoutStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (svLayoutStateEmpty == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every lookup has passed. A root of another type
      // still fails here, after all the children were found.
      return new FragmentClipsBinding((FrameLayout) rootView, clipsContentLayout, clipsProgress,
          binding_layoutStateEmpty, mClipCloseButton, mClippingGridFrag, mEditTxtSearchClip,
          mLinearClippingParent, mLinearEditTxt, svLayoutStateEmpty);
    }
    // Any id that was set before the break must exist as a resource, because getResourceName looks
    // it up to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
