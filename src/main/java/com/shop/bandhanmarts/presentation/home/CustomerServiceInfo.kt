/*
 * Immutable data class carrying the single customer service contact value wa.
 */
package com.shop.bandhanmarts.presentation.home

data class CustomerServiceInfo(val wa: String)
