/*
 * Declares the call a component uses to fill a TeamFragment's injected members.
 */
package com.shop.bandhanmarts.presentation.team;

public interface TeamFragment_GeneratedInjector {
  void injectTeamFragment(TeamFragment teamFragment);
}
