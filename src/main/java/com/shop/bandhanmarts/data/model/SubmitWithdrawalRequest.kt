/*
 * Withdrawal submission body; Gson writes type under the JSON key "tp" and the other fields under
 * snake_case keys.
 */
package com.shop.bandhanmarts.data.model

import com.google.gson.annotations.SerializedName

data class SubmitWithdrawalRequest(
    @SerializedName("amount")
    val amount: Float,

    @SerializedName("bank_id")
    val bankId: Int,

    @SerializedName("tp")
    val type: Int,

    @SerializedName("fund_password")
    val fundPassword: String
)
