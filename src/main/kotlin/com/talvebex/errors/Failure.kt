/*
 * Holds an error's status, code, title and detail as one value.
 */
package com.talvebex.errors

import net.corda.core.serialization.CordaSerializable

/**
 * Lets Corda's serialization carry this value across RPC and flows.
 */
@CordaSerializable
data class Failure (
	val status: String,
	val code: String,
	val title: String,
	val detail: String
)
