/*
 * Holds a vehicle record as a Corda linear state keyed by its VIN. It carries the owner and holder
 * entities and optional descriptive text fields that default to empty strings.
 */
package com.talvebex

import net.corda.core.contracts.LinearState
import net.corda.core.contracts.UniqueIdentifier
import net.corda.core.identity.AbstractParty

data class Vehicle(
        //Vehicle identification number, used as the external id of this state's linearId
        val VIN: String,
        //ownership details
        val ownership: Entity,
        //possession details
        val possession:Entity,
        val titleDoc: String = "",
        val gpsLocation: String = "",
        val manufacturer: String = "",
        val baumuster: String ="",
        val body:String = "",
        val engine: String = "",
        val steering: String = "",
        val factory: String = "",
        override val linearId: UniqueIdentifier = UniqueIdentifier(externalId = VIN)

        ): LinearState{
        /**
         * Only the ownership entity's party is listed. The possession entity is left out, so a
         * vehicle held by someone other than its owner still has that owner as its only
         * participant.
         */
        override val participants: List<AbstractParty> get() = listOf(ownership.party)
}
