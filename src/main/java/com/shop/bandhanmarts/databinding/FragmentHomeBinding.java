/*
 * Binds the twelve child views of fragment_home to final fields, so screen code can use them
 * without id lookups. The two inflate methods inflate the layout and pass the root to bind, which
 * can also attach to a root inflated elsewhere. bind walks the ids in a fixed order, stops at the
 * first one not found and reports it by resource name. A successful return therefore means all
 * twelve fields hold views.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shop.bandhanmarts.R;

/**
 * Views of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the passed root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView found by id, not an included layout, so no nested binding is involved.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * The four feature fields are LinearLayouts told apart only by id; bind checks them in the order
   * recharge, share, support, team.
   */
  @NonNull
  public final LinearLayout featureRecharge;

  @NonNull
  public final LinearLayout featureShare;

  @NonNull
  public final LinearLayout featureSupport;

  @NonNull
  public final LinearLayout featureTeam;

  /**
   * Held as a TabLayout; nothing here links it to viewpagerBanner, so any pairing is left to the
   * code that uses the binding.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView rvPopularProducts;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final ViewPager2 viewpagerBanner;

  /**
   * Thirteen parameters: the root, followed by the twelve views in the order bind resolved them.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout featureRecharge, @NonNull LinearLayout featureShare,
      @NonNull LinearLayout featureSupport, @NonNull LinearLayout featureTeam,
      @NonNull TabLayout indicator, @NonNull ImageView ivNotification,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView rvPopularProducts,
      @NonNull SearchView searchView, @NonNull TextView tvViewAll,
      @NonNull ViewPager2 viewpagerBanner) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.featureRecharge = featureRecharge;
    this.featureShare = featureShare;
    this.featureSupport = featureSupport;
    this.featureTeam = featureTeam;
    this.indicator = indicator;
    this.ivNotification = ivNotification;
    this.progressIndicator = progressIndicator;
    this.rvPopularProducts = rvPopularProducts;
    this.searchView = searchView;
    this.tvViewAll = tvViewAll;
    this.viewpagerBanner = viewpagerBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false here. With true, the inflater would
    // return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Reassigned before each of the twelve lookups; only its value at the moment of a break is
    // ever read.
    int id;
    missingId: {
      // Example: if every view up to iv_notification exists but progress_indicator does not, seven
      // lookups succeed. id then becomes R.id.progress_indicator, the eighth lookup returns null,
      // and the exception names progress_indicator.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feature_recharge;
      LinearLayout featureRecharge = ViewBindings.findChildViewById(rootView, id);
      if (featureRecharge == null) {
        break missingId;
      }

      id = R.id.feature_share;
      LinearLayout featureShare = ViewBindings.findChildViewById(rootView, id);
      if (featureShare == null) {
        break missingId;
      }

      id = R.id.feature_support;
      LinearLayout featureSupport = ViewBindings.findChildViewById(rootView, id);
      if (featureSupport == null) {
        break missingId;
      }

      id = R.id.feature_team;
      LinearLayout featureTeam = ViewBindings.findChildViewById(rootView, id);
      if (featureTeam == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rv_popular_products;
      RecyclerView rvPopularProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularProducts == null) {
        break missingId;
      }

      // The view with id search_view must be an AppCompat SearchView for this assignment to
      // succeed.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The last lookup; the binding is constructed only after it passes.
      id = R.id.viewpager_banner;
      ViewPager2 viewpagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root class fails here even when all
      // twelve views were found.
      return new FragmentHomeBinding((LinearLayout) rootView, emptyView, featureRecharge,
          featureShare, featureSupport, featureTeam, indicator, ivNotification, progressIndicator,
          rvPopularProducts, searchView, tvViewAll, viewpagerBanner);
    }
    // Reached only by a break from one of the twelve null checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
