/*
 * Gives typed, non-null references to the views of the dialog_transaction_detail layout: a close
 * button, dividers, a product image, label TextViews, a sellInfoLayout container and value
 * TextViews for prices, quantities, profits, times, status and IDs. The inflate overloads inflate
 * that layout and pass its root to bind. bind finds each required child by ID in a fixed order and
 * stops at the first missing one with a NullPointerException that names it. Only bind calls the
 * private constructor, so every instance holds all 27 views, and getRoot returns the
 * ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.bandhanmarts.R;

public final class DialogTransactionDetailBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as ConstraintLayout, the type bind casts the inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imgProduct;

  /**
   * The label TextViews are separate fields from their value TextViews, so a caller can change or
   * hide a label independently of the value beside it.
   */
  @NonNull
  public final TextView labelBalanceUsed;

  @NonNull
  public final TextView labelBuyPrice;

  @NonNull
  public final TextView labelCreateTime;

  @NonNull
  public final TextView labelIntegralUsed;

  @NonNull
  public final TextView labelQuantity;

  @NonNull
  public final TextView labelTradeDetails;

  @NonNull
  public final TextView labelTransactionId;

  /**
   * sellInfoLayout is held as a LinearLayout and, like every field here, is required by bind, so
   * it must exist in the layout for binding to succeed, whatever the caller later does with its
   * visibility.
   */
  @NonNull
  public final LinearLayout sellInfoLayout;

  @NonNull
  public final TextView tvBalanceProfit;

  @NonNull
  public final TextView tvBalanceUsed;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIntegralProfit;

  @NonNull
  public final TextView tvIntegralUsed;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionId;

  /**
   * Private, so instances come only from bind; most parameters share the TextView type, so
   * argument order matters and a swap would compile silently while pointing fields at the wrong
   * views.
   */
  private DialogTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView imgProduct, @NonNull TextView labelBalanceUsed,
      @NonNull TextView labelBuyPrice, @NonNull TextView labelCreateTime,
      @NonNull TextView labelIntegralUsed, @NonNull TextView labelQuantity,
      @NonNull TextView labelTradeDetails, @NonNull TextView labelTransactionId,
      @NonNull LinearLayout sellInfoLayout, @NonNull TextView tvBalanceProfit,
      @NonNull TextView tvBalanceUsed, @NonNull TextView tvBuyPrice, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvIntegralProfit,
      @NonNull TextView tvIntegralUsed, @NonNull TextView tvProductCode,
      @NonNull TextView tvProductTitle, @NonNull TextView tvProfit, @NonNull TextView tvQuantity,
      @NonNull TextView tvSellPrice, @NonNull TextView tvSellTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTransactionId) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgProduct = imgProduct;
    this.labelBalanceUsed = labelBalanceUsed;
    this.labelBuyPrice = labelBuyPrice;
    this.labelCreateTime = labelCreateTime;
    this.labelIntegralUsed = labelIntegralUsed;
    this.labelQuantity = labelQuantity;
    this.labelTradeDetails = labelTradeDetails;
    this.labelTransactionId = labelTransactionId;
    this.sellInfoLayout = sellInfoLayout;
    this.tvBalanceProfit = tvBalanceProfit;
    this.tvBalanceUsed = tvBalanceUsed;
    this.tvBuyPrice = tvBuyPrice;
    this.tvCreateTime = tvCreateTime;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIntegralProfit = tvIntegralProfit;
    this.tvIntegralUsed = tvIntegralUsed;
    this.tvProductCode = tvProductCode;
    this.tvProductTitle = tvProductTitle;
    this.tvProfit = tvProfit;
    this.tvQuantity = tvQuantity;
    this.tvSellPrice = tvSellPrice;
    this.tvSellTime = tvSellTime;
    this.tvStatus = tvStatus;
    this.tvTransactionId = tvTransactionId;
  }

  /**
   * Same instance on every call; the caller shows or attaches this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false; without a parent the root's layout_ attributes
   * get no layout params until the view is added somewhere.
   */
  @NonNull
  public static DialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent,
    // while bind needs the inflated root; a non-null parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_transaction_detail, parent, false);
    // The manual add needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; it checks children in the order written below, so
   * when several are missing only the first one checked is reported.
   */
  @NonNull
  public static DialogTransactionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and falls to the error path with id still
    // holding the failed lookup.
    missingId: {
      // id is set before every lookup, so a break always leaves it naming the view not found;
      // these IDs are camelCase, so the layout's android:id values must match that spelling
      // exactly.
      id = R.id.btnClose;
      // findChildViewById searches the subtrees of rootView's children and returns null when the
      // ID is absent; the generic result is cast on assignment, so a view of a different class
      // under this ID throws ClassCastException instead of taking the break.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.labelBalanceUsed;
      TextView labelBalanceUsed = ViewBindings.findChildViewById(rootView, id);
      if (labelBalanceUsed == null) {
        break missingId;
      }

      id = R.id.labelBuyPrice;
      TextView labelBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelBuyPrice == null) {
        break missingId;
      }

      id = R.id.labelCreateTime;
      TextView labelCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCreateTime == null) {
        break missingId;
      }

      id = R.id.labelIntegralUsed;
      TextView labelIntegralUsed = ViewBindings.findChildViewById(rootView, id);
      if (labelIntegralUsed == null) {
        break missingId;
      }

      id = R.id.labelQuantity;
      TextView labelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labelQuantity == null) {
        break missingId;
      }

      id = R.id.labelTradeDetails;
      TextView labelTradeDetails = ViewBindings.findChildViewById(rootView, id);
      if (labelTradeDetails == null) {
        break missingId;
      }

      id = R.id.labelTransactionId;
      TextView labelTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (labelTransactionId == null) {
        break missingId;
      }

      id = R.id.sellInfoLayout;
      LinearLayout sellInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvBalanceProfit;
      TextView tvBalanceProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceProfit == null) {
        break missingId;
      }

      id = R.id.tvBalanceUsed;
      TextView tvBalanceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUsed == null) {
        break missingId;
      }

      id = R.id.tvBuyPrice;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegralProfit;
      TextView tvIntegralProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralProfit == null) {
        break missingId;
      }

      id = R.id.tvIntegralUsed;
      TextView tvIntegralUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralUsed == null) {
        break missingId;
      }

      id = R.id.tvProductCode;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tvProfit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSellPrice;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tvSellTime;
      TextView tvSellTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; casting rootView happens last, so a root that
      // is not a ConstraintLayout fails with ClassCastException after every child check passed.
      return new DialogTransactionDetailBinding((ConstraintLayout) rootView, btnClose, divider1,
          divider2, imgProduct, labelBalanceUsed, labelBuyPrice, labelCreateTime, labelIntegralUsed,
          labelQuantity, labelTradeDetails, labelTransactionId, sellInfoLayout, tvBalanceProfit,
          tvBalanceUsed, tvBuyPrice, tvCreateTime, tvDialogTitle, tvIntegralProfit, tvIntegralUsed,
          tvProductCode, tvProductTitle, tvProfit, tvQuantity, tvSellPrice, tvSellTime, tvStatus,
          tvTransactionId);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tvStatus would
    // be reported with a name ending in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here: the NullPointerException propagates out of bind and out of any inflate call
    // that led to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
