package com.talvebex

import java.time.Instant
import java.util.Currency

import net.corda.core.contracts.Amount
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

/**
 * Repayment details of a liability: the amount due, its due date and its life cycle.
 * */

data class RepaymentPlan(
        val liability: Liability,
        val amount: Amount<Currency>,
        val dueDate: Instant,
        val lifeCycle: Lifecycle,
        override val linearId: UniqueIdentifier = UniqueIdentifier()
) :LinearState{
        /**
         * Always empty: the from and to parties of the liability are not carried over as
         * participants.
         */
        override val participants: List<AbstractParty>
                get() = listOf()
}
