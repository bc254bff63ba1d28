/*
 * Declares the one method through which a NetworkDiagnosticFragment receives its injected fields.
 */
package com.shop.bandhanmarts.presentation.debug;

public interface NetworkDiagnosticFragment_GeneratedInjector {
  void injectNetworkDiagnosticFragment(NetworkDiagnosticFragment networkDiagnosticFragment);
}
