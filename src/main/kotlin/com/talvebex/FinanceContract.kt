/*
 * Holds a vehicle finance agreement as a Corda linear state, gathering the VIN, amounts, customer
 * and dealer, terms, the source application and its Liability. The linearId defaults to a
 * UniqueIdentifier whose external ID is contractID.
 */
package com.talvebex

import java.util.Currency

import net.corda.core.contracts.Amount
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

/***
 * State: Finance Contract
 *
 */
data class FinanceContract(
        val VIN: String,
        val contractID: String,
        val liability: Liability,
        val salesValue: Amount<Currency>,
        val downPayment: Amount<Currency>,
        val customer: Entity,
        val dealer: Entity,
        val terms: Number,
        val interestRate: Number,
        val application: FinanceApplication,
        val financedAmount: Amount<Currency>,

        val url: String,
        val hash: String,
        val contractType: String,
        val dfsID: String,
        val rtiBundled: Boolean,
        val gapBundled: Boolean,
        override val linearId: UniqueIdentifier = UniqueIdentifier(contractID)) : LinearState {

    /**
     * Returns an empty list on every read, so this state lists no party as a participant.
     */
    override val participants: List<AbstractParty>
        get() = listOf()
}
