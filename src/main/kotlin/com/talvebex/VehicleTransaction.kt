/*
 * Defines a Corda linear state that records one vehicle transfer between two entities, and the
 * parties of those two entities become the state's participants.
 */
package com.talvebex

import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

/**
 * By default linearId carries the VIN as its external ID with a fresh random UUID, so separate
 * transfers of one vehicle share the external ID but not the ID.
 */
data class VehicleTransaction(
        val VIN : String,
        val from : Entity,
        val to : Entity,
        val liabilityID : UniqueIdentifier,
        val paymentType : TransactionPaymentType,
        val transactionType : TransactionType,
        override val linearId: UniqueIdentifier = UniqueIdentifier(VIN)
) : LinearState {
    /**
     * The parties involved: sender and receiver.
     */
    override val participants: List<AbstractParty> get() = listOf(from.party, to.party)
}
