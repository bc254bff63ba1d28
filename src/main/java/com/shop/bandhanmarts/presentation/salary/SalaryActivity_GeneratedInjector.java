/*
 * Declares the call a component uses to fill a SalaryActivity's injected members.
 */
package com.shop.bandhanmarts.presentation.salary;

public interface SalaryActivity_GeneratedInjector {
  void injectSalaryActivity(SalaryActivity salaryActivity);
}
