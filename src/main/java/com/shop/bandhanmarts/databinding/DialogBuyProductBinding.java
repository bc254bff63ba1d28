/*
 * Holds direct references to the views of the dialog_buy_product layout, so that callers read
 * fields instead of searching the hierarchy themselves. An instance comes from inflate, which
 * inflates the layout and hands its root to bind, or from bind called on an existing view. bind
 * resolves 30 views by id in a fixed order and passes them to the private constructor only when
 * every lookup succeeded. Once an instance exists, every public field is therefore non-null. The
 * first missing id instead ends in a NullPointerException that names that id, and the root must be
 * a ConstraintLayout because bind casts it.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.bandhanmarts.R;

/**
 * Instances cannot change: every field is final and is assigned exactly once, in a constructor
 * that only bind calls.
 */
public final class DialogBuyProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from ViewBinding's
   * View to ConstraintLayout so that callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnConfirmPurchase;

  @NonNull
  public final MaterialButton btnFinalConfirm;

  @NonNull
  public final CardView cardOrderSummary;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPaymentDetails;

  @NonNull
  public final LinearLayout layoutProductInfo;

  @NonNull
  public final LinearLayout layoutUserAssets;

  /**
   * stepOne and stepTwo are separate containers resolved independently. The binding never changes
   * the visibility of either one, so showing or hiding them is left to the code that holds this
   * binding.
   */
  @NonNull
  public final ConstraintLayout stepOne;

  @NonNull
  public final ConstraintLayout stepTwo;

  @NonNull
  public final TextInputLayout tilQuantity;

  @NonNull
  public final TextView tvConfirmQuantity;

  @NonNull
  public final TextView tvConfirmTitle;

  @NonNull
  public final TextView tvConfirmTotalAmount;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMaxQuantityHint;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvQuantityLabel;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvUseBalance;

  @NonNull
  public final TextView tvUseIntegral;

  @NonNull
  public final TextView tvUserAssetsTitle;

  @NonNull
  public final TextView tvUserBalance;

  @NonNull
  public final TextView tvUserIntegral;

  /**
   * Private, so that every instance passes through the null checks in bind. The parameter order
   * must match the call at the end of bind: many arguments share the type TextView, so a swapped
   * pair would still compile but would put views in the wrong fields.
   */
  private DialogBuyProductBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnConfirmPurchase,
      @NonNull MaterialButton btnFinalConfirm, @NonNull CardView cardOrderSummary,
      @NonNull View divider, @NonNull TextInputEditText etQuantity,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutPaymentDetails,
      @NonNull LinearLayout layoutProductInfo, @NonNull LinearLayout layoutUserAssets,
      @NonNull ConstraintLayout stepOne, @NonNull ConstraintLayout stepTwo,
      @NonNull TextInputLayout tilQuantity, @NonNull TextView tvConfirmQuantity,
      @NonNull TextView tvConfirmTitle, @NonNull TextView tvConfirmTotalAmount,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMaxQuantityHint,
      @NonNull TextView tvNotice, @NonNull TextView tvPaymentTitle, @NonNull TextView tvProductCode,
      @NonNull TextView tvProductPrice, @NonNull TextView tvQuantityLabel,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvUseBalance,
      @NonNull TextView tvUseIntegral, @NonNull TextView tvUserAssetsTitle,
      @NonNull TextView tvUserBalance, @NonNull TextView tvUserIntegral) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnConfirmPurchase = btnConfirmPurchase;
    this.btnFinalConfirm = btnFinalConfirm;
    this.cardOrderSummary = cardOrderSummary;
    this.divider = divider;
    this.etQuantity = etQuantity;
    this.layoutHeader = layoutHeader;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutProductInfo = layoutProductInfo;
    this.layoutUserAssets = layoutUserAssets;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.tilQuantity = tilQuantity;
    this.tvConfirmQuantity = tvConfirmQuantity;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvConfirmTotalAmount = tvConfirmTotalAmount;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMaxQuantityHint = tvMaxQuantityHint;
    this.tvNotice = tvNotice;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvProductCode = tvProductCode;
    this.tvProductPrice = tvProductPrice;
    this.tvQuantityLabel = tvQuantityLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUseBalance = tvUseBalance;
    this.tvUseIntegral = tvUseIntegral;
    this.tvUserAssetsTitle = tvUserAssetsTitle;
    this.tvUserBalance = tvUserBalance;
    this.tvUserIntegral = tvUserIntegral;
  }

  /**
   * Returns the same view that bind received, after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then builds no LayoutParams for the root, so the
   * root's layout attributes take effect only once some container adds it.
   */
  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving a parent lets the inflater build LayoutParams for the root from the XML. attachToRoot
   * stays false, so the inflater itself never attaches the view. An attachToParent of true needs a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_buy_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids, whether or not it was inflated here.
   * Example: if btn_back and btn_close are found but btn_confirm_purchase is not, id still holds
   * R.id.btn_confirm_purchase when the block is left, so the message names that view, and the 27
   * lookups after it never run.
   */
  @NonNull
  public static DialogBuyProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The labelled block lets any failed lookup jump past the return. id keeps the value that was
    // set just before the lookup that failed.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no view below the root has this id, which is what the
      // check tests. A view that has the id but a class other than MaterialButton fails instead
      // with a ClassCastException on this assignment.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm_purchase;
      MaterialButton btnConfirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPurchase == null) {
        break missingId;
      }

      id = R.id.btn_final_confirm;
      MaterialButton btnFinalConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalConfirm == null) {
        break missingId;
      }

      id = R.id.card_order_summary;
      CardView cardOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderSummary == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id passes the check.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      TextInputEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_payment_details;
      LinearLayout layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layout_product_info;
      LinearLayout layoutProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_assets;
      LinearLayout layoutUserAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAssets == null) {
        break missingId;
      }

      // step_one and step_two are both required, so both must be present in the hierarchy when
      // bind runs, whatever their visibility.
      id = R.id.step_one;
      ConstraintLayout stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_two;
      ConstraintLayout stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.til_quantity;
      TextInputLayout tilQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantity == null) {
        break missingId;
      }

      id = R.id.tv_confirm_quantity;
      TextView tvConfirmQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmQuantity == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_total_amount;
      TextView tvConfirmTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_quantity_hint;
      TextView tvMaxQuantityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxQuantityHint == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity_label;
      TextView tvQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_use_balance;
      TextView tvUseBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUseBalance == null) {
        break missingId;
      }

      id = R.id.tv_use_integral;
      TextView tvUseIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvUseIntegral == null) {
        break missingId;
      }

      id = R.id.tv_user_assets_title;
      TextView tvUserAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_balance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      id = R.id.tv_user_integral;
      TextView tvUserIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntegral == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeeded. The cast runs last, so a root that is not a
      // ConstraintLayout throws a ClassCastException here and not before.
      return new DialogBuyProductBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnConfirmPurchase, btnFinalConfirm, cardOrderSummary, divider, etQuantity, layoutHeader,
          layoutPaymentDetails, layoutProductInfo, layoutUserAssets, stepOne, stepTwo, tilQuantity,
          tvConfirmQuantity, tvConfirmTitle, tvConfirmTotalAmount, tvDialogTitle, tvMaxQuantityHint,
          tvNotice, tvPaymentTitle, tvProductCode, tvProductPrice, tvQuantityLabel, tvTotalAmount,
          tvUseBalance, tvUseIntegral, tvUserAssetsTitle, tvUserBalance, tvUserIntegral);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/btn_back, so the failing view is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, so the failure appears at
    // bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
