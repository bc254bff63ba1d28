/*
 * Maps the views of fragment_goods to typed final fields, holding the included empty-state layout
 * as a nested LayoutEmptyStateBinding. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves six children in a fixed order and wraps the empty-state root right after
 * finding it. The object is built only when every lookup succeeds; the first absent id makes bind
 * throw a NullPointerException carrying that id's resource name.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.shop.bandhanmarts.R;

/**
 * Views of fragment_goods. emptyView is an included layout_empty_state.
 */
public final class FragmentGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included layout's views are reached through this nested binding rather than through a raw
   * View.
   */
  @NonNull
  public final LayoutEmptyStateBinding emptyView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * This is the AppCompat SearchView, not the framework one. The view with id search_view must be
   * of this class for the assignment in bind to hold.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabCategories;

  private FragmentGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyStateBinding emptyView, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView rvProducts, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabCategories) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressIndicator = progressIndicator;
    this.rvProducts = rvProducts;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.tabCategories = tabCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params until the caller adds it to one.
   */
  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent reaches parent.addView and fails, so pass a parent
    // whenever attaching.
    View root = inflater.inflate(R.layout.fragment_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's id, emptyView, is searched for; the included layout's root is found under
      // that id.
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapped at once, so the field holds a binding rather than the raw view; the remaining
      // lookups continue afterwards.
      LayoutEmptyStateBinding binding_emptyView = LayoutEmptyStateBinding.bind(emptyView);

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_categories;
      TabLayout tabCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabCategories == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. If tab_categories alone were missing, every
      // view before it would be found and then discarded, and the exception would name
      // tab_categories.
      return new FragmentGoodsBinding((LinearLayout) rootView, binding_emptyView, progressIndicator,
          rvProducts, searchView, swipeRefresh, tabCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
