/*
 * Binds the item_salary_withdrawal row: a MaterialCardView with amount, date and status text views
 * plus a bare View used as a status bar. Both inflate overloads delegate to bind. bind requires
 * all four children and returns a binding whose public fields let the caller fill the row and
 * colour the bar for one withdrawal.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemSalaryWithdrawalBinding implements ViewBinding {
  /**
   * Private card root, handed out through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewStatusBar;

  /**
   * Reachable only from bind, so all four fields are known to be non-null.
   */
  private ItemSalaryWithdrawalBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvStatus,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the card's layout_ attributes unapplied.
   */
  @NonNull
  public static ItemSalaryWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalaryWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params while keeping the
    // card as the return value.
    View root = inflater.inflate(R.layout.item_salary_withdrawal, parent, false);
    if (attachToParent) {
      // This dereferences parent, so callers that pass true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shares ids like tv_status with other layouts; the lookup is limited to this root, so a view
   * with the same id elsewhere on screen is never picked up.
   */
  @NonNull
  public static ItemSalaryWithdrawalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemSalaryWithdrawalBinding((MaterialCardView) rootView, tvAmount, tvDate,
          tvStatus, viewStatusBar);
    }
    // id is the first child that was not found; with only tv_status absent, the message names
    // tv_status even if view_status_bar is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
