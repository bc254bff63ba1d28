/*
 * Names the status codes listed beside SalaryWithdrawal.status: pending, success, rejected.
 */
package com.shop.bandhanmarts.data.model

object SalaryWithdrawalStatus {
    const val PENDING = 1
    const val SUCCESS = 2
    const val REJECTED = 3
}
