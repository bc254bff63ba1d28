/*
 * Gives typed access to the fragment_find views, including an included error-state layout that is
 * exposed as its own nested binding. Callers inflate through inflate, which always delegates to
 * bind, or call bind on an existing root. bind finds five views in order and wraps the error view
 * before the remaining lookups. The object is built only when all five are present, and the first
 * missing id is reported in a NullPointerException.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

/**
 * Views of fragment_find. errorView is an included layout_error_state.
 */
public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a raw View: the included layout's root is wrapped in LayoutErrorStateBinding, so its
   * children are reached through this field.
   */
  @NonNull
  public final LayoutErrorStateBinding errorView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFindBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutErrorStateBinding errorView, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView rvActivities,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.layoutEmpty = layoutEmpty;
    this.progressIndicator = progressIndicator;
    this.rvActivities = rvActivities;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, giving the same result as the three-argument form with null
   * and false.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView below rather than by the inflater. That way the inflater
    // returns the layout root itself, not parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress and is read only after the block, once a lookup has failed.
    int id;
    missingId: {
      id = R.id.errorView;
      // Looked up as a plain View because only the include's id is known here; typed access comes
      // from the nested bind call that follows.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs before the later lookups, so the included layout is bound even when a later sibling
      // turns out to be missing and the whole call throws.
      LayoutErrorStateBinding binding_errorView = LayoutErrorStateBinding.bind(errorView);

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rv_activities;
      RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot; any other root class fails here.
      return new FragmentFindBinding((LinearLayout) rootView, binding_errorView, layoutEmpty,
          progressIndicator, rvActivities, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
