/*
 * Models a vehicle finance application as a Corda linear state, holding the sale value, down
 * payment, financed amount, terms, rate and status for one customer and dealer.
 */
package com.talvebex

import java.util.Currency

import net.corda.core.contracts.Amount
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

data class FinanceApplication(
    val linearID: UniqueIdentifier,
    val VIN: String,
    val applicationID: String,
    val salesValue: Amount<Currency>,
    val downPayment: Amount<Currency>,
    val customer: Entity,
    val dealer: Entity,
    val terms: Number,
    val interestRate: Number,
    val status: ApplicationStatus,
    val financedAmount: Amount<Currency>,
    val url : String,
    val hash : String,
    val contractType : String,
    val dfsID: String,
    val rtiBundled : Boolean,
    val gapBundled : Boolean
): LinearState {
    /**
     * Exposes the constructor's linearID under the name LinearState requires, so both properties
     * hold the same identifier.
     */
    override val linearId : UniqueIdentifier = linearID
    override val participants: List<AbstractParty>
        get() {
            // Returns an empty list on every read, so this state lists no participants.
            return emptyList()
        }

}
