/*
 * Records a credit line between a dealer and a finance service as a Corda linear state keyed by
 * linearId; max, booked and available are mutable, and nothing here keeps them consistent.
 */
package com.talvebex

import net.corda.core.contracts.Amount
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty
import java.util.Currency

data class CreditLine(
    var max: Amount<Currency>,
    var booked: Amount<Currency>,
    var available: Amount<Currency>,
    val dealer: Entity,
    val financeService: Entity,
    val liabilities: List<Liability>,
    override val linearId: UniqueIdentifier = UniqueIdentifier()
) : LinearState {

    /**
     * No party is listed, so Corda treats no node as a participant of this state.
     */
    override val participants: List<AbstractParty>
        get() = emptyList()
}
