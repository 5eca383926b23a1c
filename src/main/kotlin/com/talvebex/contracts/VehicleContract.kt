package com.talvebex.contracts

import com.talvebex.Vehicle
import net.corda.core.contracts.CommandData
import net.corda.core.contracts.CommandWithParties
import net.corda.core.contracts.Contract
import net.corda.core.contracts.requireSingleCommand
import net.corda.core.contracts.requireThat
import net.corda.core.transactions.LedgerTransaction

// This is used to identify our contract when building a transaction
const val Vehicle_CONTRACT_ID = "com.talvebex.contracts.VehicleContract"

class VehicleContract : Contract {
	interface Commands : CommandData {
		class Issue : Commands
	}

	override fun verify(tx: LedgerTransaction) {
		// Verification fails unless there is exactly one command of type Commands.
		val command = tx.commands.requireSingleCommand<Commands>()
		// Issue is the only command handled; any other Commands implementation is rejected.
		when(command.value){
			is Commands.Issue -> verifyIssue(tx, command)
			else -> throw IllegalArgumentException("Unrecognised command.")
		}
	}

	/**
	 * single() throws when there is no Vehicle output or more than one; outputs of other types are
	 * not checked here.
	 */
	private fun verifyIssue(tx: LedgerTransaction, command: CommandWithParties<Commands>) = requireThat {
		"No inputs should be consumed when issuing a vehicle." using (tx.inputStates.isEmpty())

		// Check there is a single output and that it is a vehicle.
		val out = tx.outputsOfType<Vehicle>().single()

		// Check that all parties which are participants are present in the signers.
		"Participants must be signers" using (command.signers.containsAll(out.participants.map { it.owningKey }))
	}
}
