package com.talvebex

/**
 * Constant names are what valueOf matches, so renaming one breaks lookups by an existing name.
 */
enum class TransactionType {
    //This transaction type is used for ownership transfers, for example selling or buying a vehicle
    OWNERSHIP_TRANSFER,
    //This transaction type is used for possession transfers, for example rental or leasing of a vehicle
    POSSESSION_TRANSFER
}
