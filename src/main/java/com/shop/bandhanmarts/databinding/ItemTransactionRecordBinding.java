/*
 * Binds the item_transaction_record card, in which four text views show an amount, an order
 * number, a status and a transaction time under a MaterialCardView root. inflate builds the tree
 * and delegates to bind. bind returns the binding only when all four children are found, and
 * otherwise throws with the missing view's resource name.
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

public final class ItemTransactionRecordBinding implements ViewBinding {
  /**
   * Card root, reachable only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionTime;

  /**
   * Called only by bind, once all four children are known to be non-null.
   */
  private ItemTransactionRecordBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvOrderNumber, @NonNull TextView tvStatus,
      @NonNull TextView tvTransactionTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvStatus = tvStatus;
    this.tvTransactionTime = tvTransactionTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the card's layout_ attributes are ignored until it is added with
   * explicit params.
   */
  @NonNull
  public static ItemTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card the parent's layout params and
    // still returns the card itself.
    View root = inflater.inflate(R.layout.item_transaction_record, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_amount and tv_status are also used by other layouts; searching under rootView keeps each
   * lookup inside this card.
   */
  @NonNull
  public static ItemTransactionRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_time;
      TextView tvTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is changed away from MaterialCardView.
      return new ItemTransactionRecordBinding((MaterialCardView) rootView, tvAmount, tvOrderNumber,
          tvStatus, tvTransactionTime);
    }
    // Only a break reaches this line; e.g. a missing tv_order_number leaves id at
    // R.id.tv_order_number, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
