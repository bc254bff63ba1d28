/*
 * Binds the item_product_transaction card layout: a MaterialCardView holding a sell-action
 * MaterialButton, a product image and six text views. inflate creates the tree and passes it to
 * bind. bind looks up each child by its camel-case id and fails fast if one is absent. The
 * finished binding only exposes those views. Callers set text, images and click listeners on the
 * public fields, and getRoot gives them the card to place in a list or container.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemProductTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as the card so callers can use card styling without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only clickable control the binding exposes; it is typed MaterialButton, so the layout must
   * declare that exact class or a subclass.
   */
  @NonNull
  public final MaterialButton btnSellAction;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, which is why each parameter can be declared non-null without further
   * checks.
   */
  private ItemProductTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnSellAction, @NonNull ImageView imgProduct,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvCreateTime,
      @NonNull TextView tvProductCode, @NonNull TextView tvProductTitle,
      @NonNull TextView tvQuantity, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnSellAction = btnSellAction;
    this.imgProduct = imgProduct;
    this.tvBuyPrice = tvBuyPrice;
    this.tvCreateTime = tvCreateTime;
    this.tvProductCode = tvProductCode;
    this.tvProductTitle = tvProductTitle;
    this.tvQuantity = tvQuantity;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's layout_ attributes are dropped, so the view gets
   * default params once it is added.
   */
  @NonNull
  public static ItemProductTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card rather than the parent; the parent
    // is still used to build layout params.
    View root = inflater.inflate(R.layout.item_product_transaction, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in the order the fields are declared; when several children are missing, only the
   * first in that order is reported.
   */
  @NonNull
  public static ItemProductTransactionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnSellAction;
      MaterialButton btnSellAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSellAction == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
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

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is no longer a MaterialCardView, even
      // when every child was found.
      return new ItemProductTransactionBinding((MaterialCardView) rootView, btnSellAction, imgProduct,
          tvBuyPrice, tvCreateTime, tvProductCode, tvProductTitle, tvQuantity, tvStatus);
    }
    // id holds whichever lookup broke out of the block, e.g. R.id.tvQuantity when every earlier
    // child was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
