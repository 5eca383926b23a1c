package com.talvebex

/**
 * Adding a constant breaks every exhaustive when over this enum that has no else branch.
 */
enum class TransactionPaymentType {
    //Transfer is for the cash payment mode
    CASH,
    //Transfer is for finance payment mode
    FINANCE
}
