/*
 * Binds the fragment_on_my_device layout: a LinearLayout root holding a nested view with its own
 * binding class, a FrameLayout and a RecyclerView. bind first checks that the layout_state_empty
 * view exists and wraps it through InteractiveOnmydeviceLayoutBinding.bind. It then looks up the
 * other two views and throws on the first one not found. The nested binding is stored as a field,
 * so that part of the layout is reached through layoutStateEmpty rather than through a plain view.
 */
package com.evrorex.sariekos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorex.sariekos.R;

public final class FragmentOnMyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of InteractiveOnmydeviceLayoutBinding.bind applied to the view with id
   * layout_state_empty, not the view itself.
   */
  @NonNull
  public final InteractiveOnmydeviceLayoutBinding layoutStateEmpty;

  @NonNull
  public final FrameLayout onMyDeviceAnimateLayout;

  @NonNull
  public final RecyclerView onMyDeviceListView;

  private FragmentOnMyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull InteractiveOnmydeviceLayoutBinding layoutStateEmpty,
      @NonNull FrameLayout onMyDeviceAnimateLayout, @NonNull RecyclerView onMyDeviceListView) {
    this.rootView = rootView;
    this.layoutStateEmpty = layoutStateEmpty;
    this.onMyDeviceAnimateLayout = onMyDeviceAnimateLayout;
    this.onMyDeviceListView = onMyDeviceListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout's own root for bind;
    // the parent only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnMyDeviceBinding bind(@NonNull View rootView) {
    // The current id is kept so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_state_empty;
      // Typed as plain View, since it is only null-checked here and then handed to the nested
      // binding's bind.
      View layoutStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateEmpty == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws propagates out of this method unchanged.
      InteractiveOnmydeviceLayoutBinding binding_layoutStateEmpty = InteractiveOnmydeviceLayoutBinding.bind(layoutStateEmpty);

      id = R.id.on_my_device_animate_layout;
      FrameLayout onMyDeviceAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (onMyDeviceAnimateLayout == null) {
        break missingId;
      }

      id = R.id.on_my_device_list_view;
      RecyclerView onMyDeviceListView = ViewBindings.findChildViewById(rootView, id);
      if (onMyDeviceListView == null) {
        break missingId;
      }

      return new FragmentOnMyDeviceBinding((LinearLayout) rootView, binding_layoutStateEmpty,
          onMyDeviceAnimateLayout, onMyDeviceListView);
    }
    // id still names whichever of the three lookups failed, for example on_my_device_list_view
    // when only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
