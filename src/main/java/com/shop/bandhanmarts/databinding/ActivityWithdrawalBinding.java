/*
 * Binds the views of the activity_withdrawal layout to typed, final fields so callers reach each
 * widget without their own lookups. Callers either go through inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a tree that is already inflated. bind resolves
 * all twenty-three child views by id in a fixed order, and only then calls the private
 * constructor. If any of them is absent it throws instead of returning a half-filled binding, so
 * every public field of a returned instance is non-null.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.bandhanmarts.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is not looked up by id but taken as the view passed to
   * bind, so it has no public field and is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView cardAvailableAmount;

  @NonNull
  public final MaterialCardView cardSelectBankCard;

  @NonNull
  public final MaterialCardView cardWithdrawalTypes;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etFundPassword;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final ImageView ivSelectArrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilFundPassword;

  @NonNull
  public final TextInputLayout tilRemark;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvAvailableLabel;

  @NonNull
  public final TextView tvBalanceWithdrawal;

  @NonNull
  public final TextView tvBankCardLabel;

  @NonNull
  public final TextView tvFeeInfo;

  @NonNull
  public final TextView tvSalaryWithdrawal;

  @NonNull
  public final TextView tvSelectedBankName;

  @NonNull
  public final TextView tvSelectedCardNumber;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so instances come only from bind, which passes every view after checking it is
   * non-null. The argument order must match the call in bind exactly, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityWithdrawalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialCardView cardAvailableAmount,
      @NonNull MaterialCardView cardSelectBankCard, @NonNull MaterialCardView cardWithdrawalTypes,
      @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etFundPassword,
      @NonNull TextInputEditText etRemark, @NonNull ImageView ivSelectArrow,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilAmount,
      @NonNull TextInputLayout tilFundPassword, @NonNull TextInputLayout tilRemark,
      @NonNull Toolbar toolbar, @NonNull TextView tvAmountLabel, @NonNull TextView tvAvailableAmount,
      @NonNull TextView tvAvailableLabel, @NonNull TextView tvBalanceWithdrawal,
      @NonNull TextView tvBankCardLabel, @NonNull TextView tvFeeInfo,
      @NonNull TextView tvSalaryWithdrawal, @NonNull TextView tvSelectedBankName,
      @NonNull TextView tvSelectedCardNumber, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardAvailableAmount = cardAvailableAmount;
    this.cardSelectBankCard = cardSelectBankCard;
    this.cardWithdrawalTypes = cardWithdrawalTypes;
    this.etAmount = etAmount;
    this.etFundPassword = etFundPassword;
    this.etRemark = etRemark;
    this.ivSelectArrow = ivSelectArrow;
    this.progressBar = progressBar;
    this.tilAmount = tilAmount;
    this.tilFundPassword = tilFundPassword;
    this.tilRemark = tilRemark;
    this.toolbar = toolbar;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvBalanceWithdrawal = tvBalanceWithdrawal;
    this.tvBankCardLabel = tvBankCardLabel;
    this.tvFeeInfo = tvFeeInfo;
    this.tvSalaryWithdrawal = tvSalaryWithdrawal;
    this.tvSelectedBankName = tvSelectedBankName;
    this.tvSelectedCardNumber = tvSelectedCardNumber;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the inflater can build fitting layout params for the root.
    // attachToParent is not forwarded, so the inflater never adds the view and returns the
    // layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    // Attaching happens here, before bind, so when attachToParent is true the returned binding's
    // root is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the views are resolved through the same bind path, so a missing id fails
    // here too.
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The success path returns from inside this labelled block, so control reaches the code after
    // it only through a break, with id holding the failing resource id. For example, if the layout
    // lacked etRemark, the first six lookups succeed, id is set to R.id.etRemark, the lookup
    // returns null, and the break skips every later lookup.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. Its generic result is cast to the declared local type, so a view of another class
      // under this id fails with a ClassCastException instead.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardAvailableAmount;
      MaterialCardView cardAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardAvailableAmount == null) {
        break missingId;
      }

      id = R.id.cardSelectBankCard;
      MaterialCardView cardSelectBankCard = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectBankCard == null) {
        break missingId;
      }

      id = R.id.cardWithdrawalTypes;
      MaterialCardView cardWithdrawalTypes = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdrawalTypes == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etFundPassword;
      TextInputEditText etFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (etFundPassword == null) {
        break missingId;
      }

      id = R.id.etRemark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      ImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tilFundPassword;
      TextInputLayout tilFundPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilFundPassword == null) {
        break missingId;
      }

      id = R.id.tilRemark;
      TextInputLayout tilRemark = ViewBindings.findChildViewById(rootView, id);
      if (tilRemark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAvailableAmount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tvAvailableLabel;
      TextView tvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tvBalanceWithdrawal;
      TextView tvBalanceWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvBankCardLabel;
      TextView tvBankCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardLabel == null) {
        break missingId;
      }

      id = R.id.tvFeeInfo;
      TextView tvFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeInfo == null) {
        break missingId;
      }

      id = R.id.tvSalaryWithdrawal;
      TextView tvSalaryWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvSelectedBankName;
      TextView tvSelectedBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBankName == null) {
        break missingId;
      }

      id = R.id.tvSelectedCardNumber;
      TextView tvSelectedCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCardNumber == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views. The cast requires the layout's
      // root to be a CoordinatorLayout.
      return new ActivityWithdrawalBinding((CoordinatorLayout) rootView, btnSubmit,
          cardAvailableAmount, cardSelectBankCard, cardWithdrawalTypes, etAmount, etFundPassword,
          etRemark, ivSelectArrow, progressBar, tilAmount, tilFundPassword, tilRemark, toolbar,
          tvAmountLabel, tvAvailableAmount, tvAvailableLabel, tvBalanceWithdrawal, tvBankCardLabel,
          tvFeeInfo, tvSalaryWithdrawal, tvSelectedBankName, tvSelectedCardNumber, tvTotalAmount);
    }
    // Turns the numeric id back into its full resource name, in package:type/entry form, so the
    // message names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the failure reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
