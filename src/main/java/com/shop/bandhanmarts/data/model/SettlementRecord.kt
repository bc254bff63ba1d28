/*
 * Holds one settlement record whose amount and balance arrive as strings, and derives numbers,
 * display text and a type label from them on each read.
 */
package com.shop.bandhanmarts.data.model

data class SettlementRecord(
    val id: Int = 0,
    val created_at: String = "",
    val updated_at: String = "",
    val member_id: Int = 0,
    val amount: String = "0",
    val transaction_type_id: Int = 0,
    val balance: String = "0",
    val member: Any? = null,
    val transaction_type: Any? = null
) {
    // Derived helper properties
    val isIncome: Boolean
        get() = amountAsDouble > 0
    
    /**
     * Any amount string that fails to parse reads as 0.0, so isIncome is then false.
     */
    val amountAsDouble: Double
        get() = try {
            amount.toDouble()
        } catch (e: Exception) {
            0.0
        }
    
    val balanceAsDouble: Double
        get() = try {
            balance.toDouble()
        } catch (e: Exception) {
            0.0
        }
    
    /**
     * For amount "100" this gives "+₹100.0"; zero or negative values, such as "-5" giving "₹-5.0",
     * get no plus sign.
     */
    val formattedAmount: String
        get() = when {
            amountAsDouble > 0 -> "+₹${amountAsDouble}"
            else -> "₹${amountAsDouble}"
        }
    
    val transactionTypeName: String
        get() = when (transaction_type_id) {
            1 -> "Product Purchase"
            2 -> "Product Sale"
            3 -> "Deposit"
            4 -> "Withdrawal"
            5 -> "Referral Bonus"
            else -> "Other Transaction"
        }
}
