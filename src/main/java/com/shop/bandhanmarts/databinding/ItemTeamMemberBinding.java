/*
 * Binds the item_team_member card: eight text views under a MaterialCardView root, covering a
 * member's name, code, registration time and status, a deposit amount and a withdrawal amount,
 * plus the two captions labelDeposit and labelWithdrawal. Both inflate paths end in bind. bind
 * resolves all eight views and builds the binding only when none is missing. The captions are
 * exposed as fields like the value views, so callers can change their text or visibility too.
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

public final class ItemTeamMemberBinding implements ViewBinding {
  /**
   * Private card root, returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The captions for the deposit and withdrawal amounts are required children, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final TextView labelDeposit;

  @NonNull
  public final TextView labelWithdrawal;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvMemberCode;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWithdrawalAmount;

  /**
   * Private, so the eight text views are always filled in by bind and never by a caller.
   */
  private ItemTeamMemberBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView labelDeposit, @NonNull TextView labelWithdrawal,
      @NonNull TextView tvDepositAmount, @NonNull TextView tvMemberCode,
      @NonNull TextView tvMemberName, @NonNull TextView tvRegisterTime, @NonNull TextView tvStatus,
      @NonNull TextView tvWithdrawalAmount) {
    this.rootView = rootView;
    this.labelDeposit = labelDeposit;
    this.labelWithdrawal = labelWithdrawal;
    this.tvDepositAmount = tvDepositAmount;
    this.tvMemberCode = tvMemberCode;
    this.tvMemberName = tvMemberName;
    this.tvRegisterTime = tvRegisterTime;
    this.tvStatus = tvStatus;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from its XML attributes.
   */
  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the captions before the values; when several views are missing, the first in this order
   * is the one reported.
   */
  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.label_deposit;
      TextView labelDeposit = ViewBindings.findChildViewById(rootView, id);
      if (labelDeposit == null) {
        break missingId;
      }

      id = R.id.label_withdrawal;
      TextView labelWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (labelWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_member_code;
      TextView tvMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCode == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_amount;
      TextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      // A root of any type other than MaterialCardView throws ClassCastException here.
      return new ItemTeamMemberBinding((MaterialCardView) rootView, labelDeposit, labelWithdrawal,
          tvDepositAmount, tvMemberCode, tvMemberName, tvRegisterTime, tvStatus,
          tvWithdrawalAmount);
    }
    // id names the first lookup that failed; with only tv_member_code and tv_status missing, the
    // message names tv_member_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
