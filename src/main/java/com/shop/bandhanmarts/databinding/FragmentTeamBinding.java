/*
 * Holds typed references to the views of the fragment_team layout so callers can reach them
 * without their own id lookups. Either inflate overload turns the layout resource into a view tree
 * and hands its root to bind. bind resolves twenty required child views by id and passes them,
 * with the root, to the private constructor. The first view that cannot be found stops the process
 * with a NullPointerException naming that id, so an instance only exists with every field filled.
 * Each inflate or bind call builds a new, independent instance.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.shop.bandhanmarts.R;

/**
 * Final, with a private constructor, so it is obtained only through inflate or bind; callers then
 * read the public fields.
 */
public final class FragmentTeamBinding implements ViewBinding {
  /**
   * The top-level view that bind was given, cast to ConstraintLayout; it is kept private and
   * exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardTeamOverview;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView labelDeposit;

  @NonNull
  public final TextView labelDeposited;

  @NonNull
  public final TextView labelMembers;

  @NonNull
  public final TextView labelPayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressDeposited;

  @NonNull
  public final RecyclerView rvTeamMembers;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvDepositedCount;

  @NonNull
  public final TextView tvMembersCount;

  @NonNull
  public final TextView tvMembersSubtitle;

  @NonNull
  public final TextView tvMembersTitle;

  @NonNull
  public final TextView tvOverviewTitle;

  @NonNull
  public final TextView tvPayoutAmount;

  /**
   * Only reachable from bind, which calls it after every lookup has succeeded, so no argument here
   * is ever null.
   */
  private FragmentTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardTeamOverview, @NonNull LinearLayout emptyView,
      @NonNull TextView labelDeposit, @NonNull TextView labelDeposited,
      @NonNull TextView labelMembers, @NonNull TextView labelPayout,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressDeposited,
      @NonNull RecyclerView rvTeamMembers, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvDepositedCount, @NonNull TextView tvMembersCount,
      @NonNull TextView tvMembersSubtitle, @NonNull TextView tvMembersTitle,
      @NonNull TextView tvOverviewTitle, @NonNull TextView tvPayoutAmount) {
    this.rootView = rootView;
    this.cardTeamOverview = cardTeamOverview;
    this.emptyView = emptyView;
    this.labelDeposit = labelDeposit;
    this.labelDeposited = labelDeposited;
    this.labelMembers = labelMembers;
    this.labelPayout = labelPayout;
    this.progressBar = progressBar;
    this.progressDeposited = progressDeposited;
    this.rvTeamMembers = rvTeamMembers;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositedCount = tvDepositedCount;
    this.tvMembersCount = tvMembersCount;
    this.tvMembersSubtitle = tvMembersSubtitle;
    this.tvMembersTitle = tvMembersTitle;
    this.tvOverviewTitle = tvOverviewTitle;
    this.tvPayoutAmount = tvPayoutAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // view is the layout's own top view rather than the parent, which bind needs to cast to
    // ConstraintLayout. Passing parent still lets the root's layout params be created for that
    // container type.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id holding exactly the id that failed. For example, if tab_layout is absent, the first ten
    // lookups succeed, the eleventh breaks, and the message below names tab_layout.
    // findChildViewById searches beneath rootView rather than matching rootView itself.
    missingId: {
      id = R.id.card_team_overview;
      MaterialCardView cardTeamOverview = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamOverview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.label_deposit;
      TextView labelDeposit = ViewBindings.findChildViewById(rootView, id);
      if (labelDeposit == null) {
        break missingId;
      }

      id = R.id.label_deposited;
      TextView labelDeposited = ViewBindings.findChildViewById(rootView, id);
      if (labelDeposited == null) {
        break missingId;
      }

      id = R.id.label_members;
      TextView labelMembers = ViewBindings.findChildViewById(rootView, id);
      if (labelMembers == null) {
        break missingId;
      }

      id = R.id.label_payout;
      TextView labelPayout = ViewBindings.findChildViewById(rootView, id);
      if (labelPayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_deposited;
      ProgressBar progressDeposited = ViewBindings.findChildViewById(rootView, id);
      if (progressDeposited == null) {
        break missingId;
      }

      id = R.id.rv_team_members;
      RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMembers == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_deposited_count;
      TextView tvDepositedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositedCount == null) {
        break missingId;
      }

      id = R.id.tv_members_count;
      TextView tvMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersCount == null) {
        break missingId;
      }

      id = R.id.tv_members_subtitle;
      TextView tvMembersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_members_title;
      TextView tvMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersTitle == null) {
        break missingId;
      }

      id = R.id.tv_overview_title;
      TextView tvOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_payout_amount;
      TextView tvPayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutAmount == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FragmentTeamBinding((ConstraintLayout) rootView, cardTeamOverview, emptyView,
          labelDeposit, labelDeposited, labelMembers, labelPayout, progressBar, progressDeposited,
          rvTeamMembers, swipeRefresh, tabLayout, toolbar, tvDepositAmount, tvDepositedCount,
          tvMembersCount, tvMembersSubtitle, tvMembersTitle, tvOverviewTitle, tvPayoutAmount);
    }
    // Converts the numeric id into its full resource name so the exception text identifies the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
