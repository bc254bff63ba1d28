/*
 * Binds the views of activity_product_detail into one typed object: the toolbar, scroll view,
 * product image, title, code, price, stock tag, description web view, bottom bar, buy and sell
 * buttons, a progress bar and an error state. inflate builds the tree and forwards its root to
 * bind. bind looks up each child by ID, and for errorView it builds a nested
 * LayoutErrorStateBinding before continuing. The private constructor runs only when all thirteen
 * lookups succeed, so callers never get a binding with a missing view.
 */
package com.shop.bandhanmarts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.bandhanmarts.R;

/**
 * Views of activity_product_detail. errorView is an included layout_error_state.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnSell;

  /**
   * Holds a nested binding rather than a raw view. The error state's own children are therefore
   * reached as fields of errorView, and its root through errorView.getRoot().
   */
  @NonNull
  public final LayoutErrorStateBinding errorView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStockTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webDescription;

  /**
   * Private; bind is the only caller and passes in the already-built nested binding for errorView.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBarLayout, @NonNull MaterialButton btnBuy,
      @NonNull MaterialButton btnSell, @NonNull LayoutErrorStateBinding errorView,
      @NonNull ImageView ivProduct, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCode, @NonNull TextView tvPrice, @NonNull TextView tvStockTag,
      @NonNull TextView tvTitle, @NonNull WebView webDescription) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.btnBuy = btnBuy;
    this.btnSell = btnSell;
    this.errorView = errorView;
    this.ivProduct = ivProduct;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvPrice = tvPrice;
    this.tvStockTag = tvStockTag;
    this.tvTitle = tvTitle;
    this.webDescription = webDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below so that
    // bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // Passing true with a null parent fails at addView, so attachToParent needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block with id still holding its ID, so the
    // throw below reports the first missing view in this order.
    missingId: {
      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnSell;
      MaterialButton btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Looked up as a plain View because it is wrapped by LayoutErrorStateBinding below rather
      // than stored directly.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // This nested bind runs before ivProduct and the later views are checked. If it throws, that
      // exception leaves this method directly instead of reaching the missing-ID message below.
      LayoutErrorStateBinding binding_errorView = LayoutErrorStateBinding.bind(errorView);

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStockTag;
      TextView tvStockTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webDescription;
      WebView webDescription = ViewBindings.findChildViewById(rootView, id);
      if (webDescription == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of activity_product_detail.
      // Otherwise ClassCastException is thrown here, after all lookups pass.
      return new ActivityProductDetailBinding((LinearLayout) rootView, bottomBarLayout, btnBuy,
          btnSell, binding_errorView, ivProduct, progressBar, scrollView, toolbar, tvCode, tvPrice,
          tvStockTag, tvTitle, webDescription);
    }
    // getResourceName turns the int ID into a name such as package:id/webDescription for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
