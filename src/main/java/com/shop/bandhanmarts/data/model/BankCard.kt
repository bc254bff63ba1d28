/*
 * Holds one bank account record and turns its account number into a masked form for display.
 */
package com.shop.bandhanmarts.data.model

import kotlin.text.takeLast

data class BankCard(
    val id: Int,
    val created_at: String,
    val updated_at: String,
    val bank_account: String,
    val account_holder: String,
    val ifsc: String,
    val bank_name: String,
    val member: Any? = null,
    val member_id: Int,
    val tp: Int
) {
    fun getMaskedCardNumber(): String {
        // Accounts shorter than four characters show whole: "123" gives "**** **** **** 123".
        return "**** **** **** ${bank_account.takeLast(4)}"
    }
}
