/*
 * Declares the call a component uses to fill an AccountDeletionActivity's injected members.
 */
package com.shop.bandhanmarts.presentation.profile;

public interface AccountDeletionActivity_GeneratedInjector {
  void injectAccountDeletionActivity(AccountDeletionActivity accountDeletionActivity);
}
