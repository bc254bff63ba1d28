/*
 * Builds a typed holder for the views of the activity_salary layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate the layout and send the root to bind. bind
 * finds 26 required views by id in a fixed order and passes them to the private constructor, which
 * stores them in final fields. If any one is absent, no instance is made and the exception names
 * the first missing id.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.shop.bandhanmarts.R;

/**
 * The root is typed as CoordinatorLayout because bind casts the view it receives to that class.
 */
public final class ActivitySalaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialCardView cardSalarySummary;

  @NonNull
  public final MaterialCardView cardWithdrawalSummary;

  /**
   * Like the other view fields, this is assigned once by the constructor and is non-null after a
   * successful bind, because bind rejects any null lookup.
   */
  @NonNull
  public final LinearLayout containerSalaryLogs;

  @NonNull
  public final LinearLayout containerWithdrawals;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final RecyclerView rvSalaryLogs;

  @NonNull
  public final RecyclerView rvWithdrawals;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Two TabLayout fields exist, told apart only by id. The compiler cannot catch mixing them up,
   * so code must take care to use the intended one.
   */
  @NonNull
  public final TabLayout tabLayoutWithdrawals;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * The four count TextViews share one type, like every TextView field here, so their correct use
   * depends on the field name alone.
   */
  @NonNull
  public final TextView tvFailedCount;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvSuccessCount;

  @NonNull
  public final TextView tvSuccessfulWithdrawal;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalWithdrawal;

  /**
   * Parameters are ordered by field name, the same order bind passes its locals. Many share a
   * type: ten TextViews, four LinearLayouts, and two each of cards, RecyclerViews and TabLayouts.
   * A swapped pair in the call would still compile, so the order must match by name.
   */
  private ActivitySalaryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnRetry, @NonNull MaterialCardView cardSalarySummary,
      @NonNull MaterialCardView cardWithdrawalSummary, @NonNull LinearLayout containerSalaryLogs,
      @NonNull LinearLayout containerWithdrawals, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutError,
      @NonNull FrameLayout layoutLoading, @NonNull RecyclerView rvSalaryLogs,
      @NonNull RecyclerView rvWithdrawals, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayoutWithdrawals,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvFailedCount,
      @NonNull TextView tvPendingCount, @NonNull TextView tvRecordCount,
      @NonNull TextView tvSuccessCount, @NonNull TextView tvSuccessfulWithdrawal,
      @NonNull TextView tvTotalIncome, @NonNull TextView tvTotalWithdrawal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnRetry = btnRetry;
    this.cardSalarySummary = cardSalarySummary;
    this.cardWithdrawalSummary = cardWithdrawalSummary;
    this.containerSalaryLogs = containerSalaryLogs;
    this.containerWithdrawals = containerWithdrawals;
    this.ivEmpty = ivEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.rvSalaryLogs = rvSalaryLogs;
    this.rvWithdrawals = rvWithdrawals;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.tabLayoutWithdrawals = tabLayoutWithdrawals;
    this.toolbar = toolbar;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFailedCount = tvFailedCount;
    this.tvPendingCount = tvPendingCount;
    this.tvRecordCount = tvRecordCount;
    this.tvSuccessCount = tvSuccessCount;
    this.tvSuccessfulWithdrawal = tvSuccessfulWithdrawal;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalWithdrawal = tvTotalWithdrawal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view bind was given, so that object is the one to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivitySalaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses a null parent and no attaching, so the root is left detached
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens separately
    // below, and a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every null lookup below breaks to the code after this block. The return inside the block is
    // the only way to produce an instance.
    missingId: {
      id = R.id.appbar;
      // The expected class comes from the variable's type, so an appbar view of another class
      // throws ClassCastException instead of breaking to the error path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Field names are the layout ids in camel case. For example, btn_retry becomes btnRetry and
      // tv_total_income becomes tvTotalIncome.
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.card_salary_summary;
      MaterialCardView cardSalarySummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSalarySummary == null) {
        break missingId;
      }

      id = R.id.card_withdrawal_summary;
      MaterialCardView cardWithdrawalSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdrawalSummary == null) {
        break missingId;
      }

      id = R.id.container_salary_logs;
      LinearLayout containerSalaryLogs = ViewBindings.findChildViewById(rootView, id);
      if (containerSalaryLogs == null) {
        break missingId;
      }

      id = R.id.container_withdrawals;
      LinearLayout containerWithdrawals = ViewBindings.findChildViewById(rootView, id);
      if (containerWithdrawals == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // Both RecyclerViews must be present even if a screen only shows one at a time, because
      // either missing stops the whole bind.
      id = R.id.rv_salary_logs;
      RecyclerView rvSalaryLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvSalaryLogs == null) {
        break missingId;
      }

      id = R.id.rv_withdrawals;
      RecyclerView rvWithdrawals = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawals == null) {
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

      id = R.id.tab_layout_withdrawals;
      TabLayout tabLayoutWithdrawals = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWithdrawals == null) {
        break missingId;
      }

      // This is the androidx appcompat Toolbar, so a layout using another toolbar class under this
      // id fails the cast here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The count TextViews are checked one by one in this order. Removing any of them from the
      // layout makes bind throw at its lookup.
      id = R.id.tv_failed_count;
      TextView tvFailedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedCount == null) {
        break missingId;
      }

      id = R.id.tv_pending_count;
      TextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_success_count;
      TextView tvSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      id = R.id.tv_successful_withdrawal;
      TextView tvSuccessfulWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessfulWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds does control reach the return, so every
      // constructor argument is non-null.
      id = R.id.tv_total_withdrawal;
      TextView tvTotalWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWithdrawal == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so even with all 26 children found, a root of
      // another class throws ClassCastException.
      return new ActivitySalaryBinding((CoordinatorLayout) rootView, appbar, btnRetry,
          cardSalarySummary, cardWithdrawalSummary, containerSalaryLogs, containerWithdrawals,
          ivEmpty, layoutEmpty, layoutError, layoutLoading, rvSalaryLogs, rvWithdrawals, swipeRefresh,
          tabLayout, tabLayoutWithdrawals, toolbar, tvEmptyMessage, tvEmptyTitle, tvErrorMessage,
          tvFailedCount, tvPendingCount, tvRecordCount, tvSuccessCount, tvSuccessfulWithdrawal,
          tvTotalIncome, tvTotalWithdrawal);
    }
    // Suppose both toolbar and tv_total_income are missing. The toolbar lookup runs first and
    // breaks, so id holds the toolbar id, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
