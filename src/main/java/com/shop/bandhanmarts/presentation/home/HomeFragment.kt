package com.shop.bandhanmarts.presentation.home

/**
 * File-private, so it does not clash with TAG constants in other files.
 */
private const val TAG = "HomeFragment"
