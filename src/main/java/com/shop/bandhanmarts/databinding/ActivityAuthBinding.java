/*
 * Binds the authentication screen's single child view, the fragment container, inside a
 * FrameLayout root. inflate hands the layout root to bind, which builds the binding only if that
 * container is found.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

/**
 * Views of activity_auth: the auth navigation host.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView authNavHostFragment;

  private ActivityAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView authNavHostFragment) {
    this.rootView = rootView;
    this.authNavHostFragment = authNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the code after this block can name the view that was not
    // found.
    missingId: {
      id = R.id.auth_nav_host_fragment;
      FragmentContainerView authNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (authNavHostFragment == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view given to bind is not a FrameLayout.
      return new ActivityAuthBinding((FrameLayout) rootView, authNavHostFragment);
    }
    // For a layout lacking the container, the message ends with id/auth_nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
