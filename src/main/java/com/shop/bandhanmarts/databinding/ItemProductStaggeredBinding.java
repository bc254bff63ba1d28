/*
 * Wraps the product card layout item_product_staggered, whose root is a MaterialCardView, and
 * keeps direct references to its twelve required child views so an adapter can fill a card without
 * searching the tree again. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by id and calls the private constructor only when all of them are found. A
 * missing child ends in a NullPointerException that names its resource, and a root that is not a
 * MaterialCardView fails the cast. The binding holds no other state, so one instance belongs to
 * exactly one inflated tree.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shop.bandhanmarts.R;

public final class ItemProductStaggeredBinding implements ViewBinding {
  /**
   * Private and typed as the card, so getRoot can return MaterialCardView instead of a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView tvHotTag;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvSoldCount;

  /**
   * Private, so a binding can only come from bind, after every argument has been checked for null.
   */
  private ItemProductStaggeredBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull ImageView ivProduct, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout ratingContainer, @NonNull TextView tvHotTag,
      @NonNull TextView tvNewTag, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductCode, @NonNull TextView tvProductName,
      @NonNull TextView tvRatingCount, @NonNull TextView tvSoldCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivProduct = ivProduct;
    this.ratingBar = ratingBar;
    this.ratingContainer = ratingContainer;
    this.tvHotTag = tvHotTag;
    this.tvNewTag = tvNewTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvRatingCount = tvRatingCount;
    this.tvSoldCount = tvSoldCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params; the caller
   * must supply params when adding the view somewhere.
   */
  @NonNull
  public static ItemProductStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent build layout params from the root's
   * layout_ attributes while inflate still returns the card itself rather than the parent.
   */
  @NonNull
  public static ItemProductStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_staggered, parent, false);
    // Attaching is done by hand so that bind always receives the card; parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree of this layout, for example one already inflated elsewhere; the
   * lookup order below only decides which id is reported when several children are absent.
   */
  @NonNull
  public static ItemProductStaggeredBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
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

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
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

      // The cast is checked only at run time: if all twelve children exist but the root is another
      // view type, this throws ClassCastException.
      return new ItemProductStaggeredBinding((MaterialCardView) rootView, divider, ivProduct,
          ratingBar, ratingContainer, tvHotTag, tvNewTag, tvOriginalPrice, tvPrice, tvProductCode,
          tvProductName, tvRatingCount, tvSoldCount);
    }
    // Reached only through a break, so id still holds the first child not found; if divider and
    // iv_product resolve but rating_bar does not, the message names rating_bar in the
    // package:id/name form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
