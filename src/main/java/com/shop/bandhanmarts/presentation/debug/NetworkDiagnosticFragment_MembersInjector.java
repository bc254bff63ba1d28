/*
 * Fills the networkDiagnosticUtil field of a NetworkDiagnosticFragment from a stored Provider. A
 * value is looked up anew each time injectMembers runs, and it is assigned straight into the
 * fragment's field.
 */
package com.shop.bandhanmarts.presentation.debug;

import com.shop.bandhanmarts.utils.NetworkDiagnosticUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkDiagnosticFragment_MembersInjector implements MembersInjector<NetworkDiagnosticFragment> {
  private final Provider<NetworkDiagnosticUtil> networkDiagnosticUtilProvider;

  public NetworkDiagnosticFragment_MembersInjector(
      Provider<NetworkDiagnosticUtil> networkDiagnosticUtilProvider) {
    // Only the provider is kept here. No NetworkDiagnosticUtil is resolved until injectMembers
    // calls get().
    this.networkDiagnosticUtilProvider = networkDiagnosticUtilProvider;
  }

  public static MembersInjector<NetworkDiagnosticFragment> create(
      Provider<NetworkDiagnosticUtil> networkDiagnosticUtilProvider) {
    return new NetworkDiagnosticFragment_MembersInjector(networkDiagnosticUtilProvider);
  }

  @Override
  public void injectMembers(NetworkDiagnosticFragment instance) {
    // Whether fragments share one NetworkDiagnosticUtil depends on the provider's scope, since
    // get() runs once per injected fragment.
    injectNetworkDiagnosticUtil(instance, networkDiagnosticUtilProvider.get());
  }

  /**
   * Static entry point for assigning a ready NetworkDiagnosticUtil without a Provider. It requires
   * the target field to be non-private and reachable from this package.
   */
  public static void injectNetworkDiagnosticUtil(NetworkDiagnosticFragment instance,
      NetworkDiagnosticUtil networkDiagnosticUtil) {
    instance.networkDiagnosticUtil = networkDiagnosticUtil;
  }
}
