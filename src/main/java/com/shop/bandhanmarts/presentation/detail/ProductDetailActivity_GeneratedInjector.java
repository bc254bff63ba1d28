/*
 * Declares the one method through which a ProductDetailActivity receives its injected fields.
 */
package com.shop.bandhanmarts.presentation.detail;

public interface ProductDetailActivity_GeneratedInjector {
  void injectProductDetailActivity(ProductDetailActivity productDetailActivity);
}
