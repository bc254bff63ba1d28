/*
 * Collects the eleven child views of the item_product layout into final fields on a
 * MaterialCardView root: two image buttons, a product image, a rating bar and seven text views.
 * inflate creates the tree, optionally attaches it, and returns bind's result. bind resolves each
 * child by ID in the order the fields are declared and calls the constructor only after all eleven
 * lookups succeed. The first lookup to fail ends the search, and its ID, turned into a resource
 * name, becomes the NullPointerException message.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemProductBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnAddToCart;

  @NonNull
  public final ImageButton btnLike;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Found by ID and required like the text views; bind does not read or set its rating.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvHotTag;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvSoldCount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemProductBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnAddToCart, @NonNull ImageButton btnLike,
      @NonNull ImageView ivProduct, @NonNull RatingBar ratingBar, @NonNull TextView tvHotTag,
      @NonNull TextView tvNewTag, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvRatingCount,
      @NonNull TextView tvSoldCount) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnLike = btnLike;
    this.ivProduct = ivProduct;
    this.ratingBar = ratingBar;
    this.tvHotTag = tvHotTag;
    this.tvNewTag = tvNewTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvRatingCount = tvRatingCount;
    this.tvSoldCount = tvSoldCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root, which bind needs; a requested attach with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if tv_price were absent, the first seven lookups succeed, the eighth returns
      // null, and id still holds R.id.tv_price when the break reaches the throw; tv_product_name
      // and the later IDs are never searched.
      id = R.id.btn_add_to_cart;
      ImageButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_like;
      ImageButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_hot_tag;
      TextView tvHotTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTag == null) {
        break missingId;
      }

      id = R.id.tv_new_tag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_rating_count;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tv_sold_count;
      TextView tvSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldCount == null) {
        break missingId;
      }

      // The root cast runs only here, after all eleven children are found.
      return new ItemProductBinding((MaterialCardView) rootView, btnAddToCart, btnLike, ivProduct,
          ratingBar, tvHotTag, tvNewTag, tvOriginalPrice, tvPrice, tvProductName, tvRatingCount,
          tvSoldCount);
    }
    // getResourceName gives the package:type/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
