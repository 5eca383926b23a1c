/*
 * Records a VIN-linked debt between two Entity values as a Corda linear state, with amount, due
 * date, Lifecycle status and repayment plans.
 */
package com.talvebex

import java.time.Instant
import java.util.Currency

import net.corda.core.contracts.Amount
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

/**
 * State: Liability
 */
data class Liability(
        val VIN: String,
        val from: Entity,
        val to:Entity,
        val amount: Amount<Currency>,
        val dueDate: Instant,
        val lifeCycle: Lifecycle,
        val repaymentPlans: List<RepaymentPlan>,
        override val linearId: UniqueIdentifier = UniqueIdentifier())
    : LinearState {
    /**
     * Rebuilt on each read from the party of from, then to.
     */
    override val participants: List<AbstractParty>
        get() = listOf(from.party, to.party)
}
