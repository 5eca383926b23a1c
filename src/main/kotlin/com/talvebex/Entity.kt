/*
 * Pairs a Corda party with url, hash and address strings, each defaulting to empty, and is marked
 * serializable for Corda.
 */
package com.talvebex

import net.corda.core.identity.Party
import net.corda.core.serialization.CordaSerializable

@CordaSerializable
data class Entity(
    val party: Party,
    val url: String = "", // Optional
    val hash: String = "",
    val addressOfRecord: String = ""
)
