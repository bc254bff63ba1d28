/*
 * Declares the call a component uses to fill a TeamActivity's injected members.
 */
package com.shop.bandhanmarts.presentation.team;

public interface TeamActivity_GeneratedInjector {
  void injectTeamActivity(TeamActivity teamActivity);
}
