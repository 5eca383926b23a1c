/*
 * Records one payment made under a repayment plan as a Corda linear state. It holds the vehicle's
 * VIN, the payer and payee entities, the amount, the payment method and the time. Each payment
 * gets a fresh random linearId unless one is passed in.
 */
package com.talvebex

import java.time.Instant
import java.util.Currency

import net.corda.core.contracts.Amount
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

data class Payment (
        val repaymentPlan: RepaymentPlan,
        val VIN: String,
        val from:Entity,
        val to:Entity,
        val amount:Amount<Currency>,
        val paymentType: PaymentType,
        val dateTime: Instant,
        override val linearId: UniqueIdentifier = UniqueIdentifier()
): LinearState{

    /**
     * Returns an empty list, so no party is named as a participant of this state.
     */
    override val participants: List<AbstractParty>
        get() = listOf()
}
