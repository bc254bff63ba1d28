/*
 * Gives typed, non-null references to the views of the dialog_sell_product layout, so a caller can
 * read the quantity input and fill the price, profit, return and confirmation texts without
 * repeated ID lookups. Both inflate overloads inflate that layout and pass the new root to bind.
 * bind looks up every required child by ID, stops at the first one that is absent and throws a
 * NullPointerException naming it. Only bind calls the private constructor, so a binding exists
 * only when all views were found. getRoot then hands back the ConstraintLayout root that bind
 * cast.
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

public final class DialogSellProductBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding contract's View to
   * ConstraintLayout; bind casts the root to that type, so a layout whose root is another class
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once from a view that bind found non-null, so callers
   * can use it without null checks for as long as they hold this binding.
   */
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnFinalConfirm;

  @NonNull
  public final CardView cardOrderSummary;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPositionInfo;

  @NonNull
  public final LinearLayout layoutProductInfo;

  @NonNull
  public final LinearLayout layoutProfit;

  /**
   * stepOne and stepTwo are separate containers found in the same hierarchy, so both exist at
   * once; this class sets no visibility, leaving which one shows to the code using the binding.
   */
  @NonNull
  public final ConstraintLayout stepOne;

  @NonNull
  public final ConstraintLayout stepTwo;

  @NonNull
  public final TextInputLayout tilQuantity;

  @NonNull
  public final TextView tvAvailableQuantity;

  @NonNull
  public final TextView tvBalanceReturn;

  @NonNull
  public final TextView tvConfirmBalanceReturn;

  @NonNull
  public final TextView tvConfirmPointsReturn;

  @NonNull
  public final TextView tvConfirmQuantity;

  @NonNull
  public final TextView tvConfirmSellAmount;

  @NonNull
  public final TextView tvConfirmTitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPointsReturn;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitPercent;

  @NonNull
  public final TextView tvQuantityLabel;

  @NonNull
  public final TextView tvSellAmount;

  @NonNull
  public final TextView tvSellingAll;

  /**
   * Private so that bind is the only way in; bind passes its locals in the same order as these
   * parameters, and since many share a type (mostly TextView), swapping two arguments would
   * compile yet point fields at the wrong views.
   */
  private DialogSellProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnFinalConfirm,
      @NonNull CardView cardOrderSummary, @NonNull View divider,
      @NonNull TextInputEditText etQuantity, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutPositionInfo, @NonNull LinearLayout layoutProductInfo,
      @NonNull LinearLayout layoutProfit, @NonNull ConstraintLayout stepOne,
      @NonNull ConstraintLayout stepTwo, @NonNull TextInputLayout tilQuantity,
      @NonNull TextView tvAvailableQuantity, @NonNull TextView tvBalanceReturn,
      @NonNull TextView tvConfirmBalanceReturn, @NonNull TextView tvConfirmPointsReturn,
      @NonNull TextView tvConfirmQuantity, @NonNull TextView tvConfirmSellAmount,
      @NonNull TextView tvConfirmTitle, @NonNull TextView tvDialogTitle, @NonNull TextView tvNotice,
      @NonNull TextView tvPointsReturn, @NonNull TextView tvPositionTitle,
      @NonNull TextView tvProductCode, @NonNull TextView tvProductPrice, @NonNull TextView tvProfit,
      @NonNull TextView tvProfitPercent, @NonNull TextView tvQuantityLabel,
      @NonNull TextView tvSellAmount, @NonNull TextView tvSellingAll) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnFinalConfirm = btnFinalConfirm;
    this.cardOrderSummary = cardOrderSummary;
    this.divider = divider;
    this.etQuantity = etQuantity;
    this.layoutHeader = layoutHeader;
    this.layoutPositionInfo = layoutPositionInfo;
    this.layoutProductInfo = layoutProductInfo;
    this.layoutProfit = layoutProfit;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.tilQuantity = tilQuantity;
    this.tvAvailableQuantity = tvAvailableQuantity;
    this.tvBalanceReturn = tvBalanceReturn;
    this.tvConfirmBalanceReturn = tvConfirmBalanceReturn;
    this.tvConfirmPointsReturn = tvConfirmPointsReturn;
    this.tvConfirmQuantity = tvConfirmQuantity;
    this.tvConfirmSellAmount = tvConfirmSellAmount;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNotice = tvNotice;
    this.tvPointsReturn = tvPointsReturn;
    this.tvPositionTitle = tvPositionTitle;
    this.tvProductCode = tvProductCode;
    this.tvProductPrice = tvProductPrice;
    this.tvProfit = tvProfit;
    this.tvProfitPercent = tvProfitPercent;
    this.tvQuantityLabel = tvQuantityLabel;
    this.tvSellAmount = tvSellAmount;
    this.tvSellingAll = tvSellingAll;
  }

  /**
   * Returns the same instance on every call; it is the view to attach or show, and the one whose
   * descendants the fields refer to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; with a null parent the
   * inflater has nothing to build layout params from, so the root element's layout_ attributes are
   * not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogSellProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSellProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the new view when attaching, and bind needs the inflated root itself; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_sell_product, parent, false);
    // Attaching is done by hand after inflation, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only ones from inflate; it succeeds only when
   * every required child is present, reports just the first absent one in the order checked, and
   * casts rootView to ConstraintLayout.
   */
  @NonNull
  public static DialogSellProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, leaving id
    // set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup so it always names the most recent attempt; for example,
      // if btn_back is found but btn_close is not, id still holds R.id.btn_close when the block is
      // left.
      id = R.id.btn_back;
      // findChildViewById searches the subtrees of rootView's children and yields null when no
      // view has the ID; its generic result is cast to the declared type on assignment, so a view
      // of another class under this ID throws ClassCastException rather than breaking out.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.layout_position_info;
      LinearLayout layoutPositionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositionInfo == null) {
        break missingId;
      }

      id = R.id.layout_product_info;
      LinearLayout layoutProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductInfo == null) {
        break missingId;
      }

      id = R.id.layout_profit;
      LinearLayout layoutProfit = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfit == null) {
        break missingId;
      }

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

      id = R.id.tv_available_quantity;
      TextView tvAvailableQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQuantity == null) {
        break missingId;
      }

      id = R.id.tv_balance_return;
      TextView tvBalanceReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceReturn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_balance_return;
      TextView tvConfirmBalanceReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBalanceReturn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_points_return;
      TextView tvConfirmPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPointsReturn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_quantity;
      TextView tvConfirmQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmQuantity == null) {
        break missingId;
      }

      id = R.id.tv_confirm_sell_amount;
      TextView tvConfirmSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_points_return;
      TextView tvPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsReturn == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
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

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_percent;
      TextView tvProfitPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitPercent == null) {
        break missingId;
      }

      id = R.id.tv_quantity_label;
      TextView tvQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_amount;
      TextView tvSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_selling_all;
      TextView tvSellingAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingAll == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeeded; the cast of rootView comes last, so a root of
      // the wrong class surfaces as ClassCastException only when every child was found.
      return new DialogSellProductBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnConfirm, btnFinalConfirm, cardOrderSummary, divider, etQuantity, layoutHeader,
          layoutPositionInfo, layoutProductInfo, layoutProfit, stepOne, stepTwo, tilQuantity,
          tvAvailableQuantity, tvBalanceReturn, tvConfirmBalanceReturn, tvConfirmPointsReturn,
          tvConfirmQuantity, tvConfirmSellAmount, tvConfirmTitle, tvDialogTitle, tvNotice,
          tvPointsReturn, tvPositionTitle, tvProductCode, tvProductPrice, tvProfit, tvProfitPercent,
          tvQuantityLabel, tvSellAmount, tvSellingAll);
    }
    // Turns the failed ID into its full resource name, of the form package:type/entry, so with
    // btn_close missing the message ends in id/btn_close after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here, rather than an inflation error, signals that the layout and
    // this binding disagree; nothing catches it, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
