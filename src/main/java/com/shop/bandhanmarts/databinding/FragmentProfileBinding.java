/*
 * Gathers the twenty views of fragment_profile, including an included assets card, into final
 * fields of one object. inflate creates the tree from the layout and passes its root to bind,
 * which can also be called on a root made elsewhere. bind resolves the views in a fixed order and
 * wraps the assets card root in a nested LayoutAssetsCardBinding. The object is built only when
 * every lookup succeeds; the first missing id ends the call with a NullPointerException that names
 * it.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.shop.bandhanmarts.R;

/**
 * Views of fragment_profile. cardAssets is the included layout_assets_card.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout, and bind casts the incoming root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten MaterialButton fields differ only by id. bind resolves them in alphabetical id order,
   * from btn_bank_card_management to btn_withdraw.
   */
  @NonNull
  public final MaterialButton btnBankCardManagement;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final MaterialButton btnFundRecords;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnProductTradeRecords;

  @NonNull
  public final MaterialButton btnSalaryRecords;

  @NonNull
  public final MaterialButton btnSecuritySettings;

  @NonNull
  public final MaterialButton btnTeam;

  @NonNull
  public final MaterialButton btnTransactionRecords;

  @NonNull
  public final MaterialButton btnWithdraw;

  /**
   * A nested binding, not a View: the included card's root is wrapped, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutAssetsCardBinding cardAssets;

  /**
   * cardFunctions and cardUserInfo are plain MaterialCardViews found directly, unlike cardAssets.
   */
  @NonNull
  public final MaterialCardView cardFunctions;

  @NonNull
  public final MaterialCardView cardUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * The five TextView fields are filled by bind's last five lookups, in the order balance,
   * invitation code, points, salary, user name.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSalary;

  @NonNull
  public final TextView tvUserName;

  /**
   * Twenty-one parameters: the root, then each view in bind's lookup order, with cardAssets
   * already wrapped as a binding.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBankCardManagement, @NonNull MaterialButton btnDeposit,
      @NonNull MaterialButton btnFundRecords, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnProductTradeRecords, @NonNull MaterialButton btnSalaryRecords,
      @NonNull MaterialButton btnSecuritySettings, @NonNull MaterialButton btnTeam,
      @NonNull MaterialButton btnTransactionRecords, @NonNull MaterialButton btnWithdraw,
      @NonNull LayoutAssetsCardBinding cardAssets, @NonNull MaterialCardView cardFunctions,
      @NonNull MaterialCardView cardUserInfo, @NonNull ImageView ivAvatar,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView tvBalance,
      @NonNull TextView tvInvitationCode, @NonNull TextView tvPoints, @NonNull TextView tvSalary,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnBankCardManagement = btnBankCardManagement;
    this.btnDeposit = btnDeposit;
    this.btnFundRecords = btnFundRecords;
    this.btnLogout = btnLogout;
    this.btnProductTradeRecords = btnProductTradeRecords;
    this.btnSalaryRecords = btnSalaryRecords;
    this.btnSecuritySettings = btnSecuritySettings;
    this.btnTeam = btnTeam;
    this.btnTransactionRecords = btnTransactionRecords;
    this.btnWithdraw = btnWithdraw;
    this.cardAssets = cardAssets;
    this.cardFunctions = cardFunctions;
    this.cardUserInfo = cardUserInfo;
    this.ivAvatar = ivAvatar;
    this.progressIndicator = progressIndicator;
    this.tvBalance = tvBalance;
    this.tvInvitationCode = tvInvitationCode;
    this.tvPoints = tvPoints;
    this.tvSalary = tvSalary;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no container layout params; the caller attaches it
   * later.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not parent, is returned and then
    // bound. Attaching is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Twenty lookups, one per field, in the constructor's order; the first null ends the block with
   * id still set to that view's id.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btn_bank_card_management;
      MaterialButton btnBankCardManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnBankCardManagement == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_fund_records;
      MaterialButton btnFundRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnFundRecords == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_product_trade_records;
      MaterialButton btnProductTradeRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnProductTradeRecords == null) {
        break missingId;
      }

      id = R.id.btn_salary_records;
      MaterialButton btnSalaryRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnSalaryRecords == null) {
        break missingId;
      }

      id = R.id.btn_security_settings;
      MaterialButton btnSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSecuritySettings == null) {
        break missingId;
      }

      id = R.id.btn_team;
      MaterialButton btnTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnTeam == null) {
        break missingId;
      }

      id = R.id.btn_transaction_records;
      MaterialButton btnTransactionRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionRecords == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // Included layout: found by the include's id as a plain View, then handed to
      // LayoutAssetsCardBinding.bind so that the field holds a typed binding.
      id = R.id.card_assets;
      View cardAssets = ViewBindings.findChildViewById(rootView, id);
      if (cardAssets == null) {
        break missingId;
      }
      // Wrapped before the remaining nine lookups run, so a later miss discards this nested
      // binding along with everything else.
      LayoutAssetsCardBinding binding_cardAssets = LayoutAssetsCardBinding.bind(cardAssets);

      id = R.id.card_functions;
      MaterialCardView cardFunctions = ViewBindings.findChildViewById(rootView, id);
      if (cardFunctions == null) {
        break missingId;
      }

      id = R.id.card_user_info;
      MaterialCardView cardUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The lookup returns whatever view carries this id. Assigning it to
      // CircularProgressIndicator throws ClassCastException if the layout holds a different kind
      // of view there.
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_salary;
      TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary == null) {
        break missingId;
      }

      // Example: with every view present except tv_user_name, nineteen lookups succeed, id ends as
      // R.id.tv_user_name, and the message names that id even though it is the final check.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Each argument is the local found above; binding_cardAssets, not the raw card view, fills
      // the cardAssets slot.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnBankCardManagement,
          btnDeposit, btnFundRecords, btnLogout, btnProductTradeRecords, btnSalaryRecords,
          btnSecuritySettings, btnTeam, btnTransactionRecords, btnWithdraw, binding_cardAssets,
          cardFunctions, cardUserInfo, ivAvatar, progressIndicator, tvBalance, tvInvitationCode,
          tvPoints, tvSalary, tvUserName);
    }
    // Runs only after a break. getResourceName gives the readable name, in package:id/entry form,
    // for the numeric id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
