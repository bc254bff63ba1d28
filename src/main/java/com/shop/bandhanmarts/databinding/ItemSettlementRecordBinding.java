/*
 * Binds the item_settlement_record card, which shows an amount, a balance, a transaction time and
 * a transaction type in four text views under a MaterialCardView root. inflate produces the view
 * tree. bind then finds each text view by its camel-case id and returns the binding only when all
 * four exist. Callers write their values into the public fields and add getRoot to their list or
 * container.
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

public final class ItemSettlementRecordBinding implements ViewBinding {
  /**
   * The card root; private, and exposed only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionType;

  /**
   * Only bind constructs instances, after all four views have been resolved.
   */
  private ItemSettlementRecordBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvBalance, @NonNull TextView tvTransactionTime,
      @NonNull TextView tvTransactionType) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionType = tvTransactionType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the card's layout_ width and height are not applied until the caller
   * adds it with its own params.
   */
  @NonNull
  public static ItemSettlementRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettlementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; the card is not attached here, so bind gets
    // the card rather than the parent.
    View root = inflater.inflate(R.layout.item_settlement_record, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * These ids are camel case (tvAmount) rather than the snake case tv_amount used by the salary
   * and transaction rows, so they are distinct resources and the two cannot be swapped.
   */
  @NonNull
  public static ItemSettlementRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvTransactionTime;
      TextView tvTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      id = R.id.tvTransactionType;
      TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws.
      return new ItemSettlementRecordBinding((MaterialCardView) rootView, tvAmount, tvBalance,
          tvTransactionTime, tvTransactionType);
    }
    // With tvAmount and tvBalance present but tvTransactionTime absent, id ends as
    // R.id.tvTransactionTime, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
