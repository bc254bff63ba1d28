package com.shop.bandhanmarts;

/**
 * Hilt entry point through which the singleton component injects fields into BandhanMartApp.
 */
public interface BandhanMartApp_GeneratedInjector {
  void injectBandhanMartApp(BandhanMartApp bandhanMartApp);
}
