/*
 * Checks the vehicle contract's Issue rules on an in-memory ledger whose own identity is the
 * dealer. One test expects a lone Vehicle output with the dealer's Issue command to verify. The
 * other changes one thing per transaction (an extra input, a non-Vehicle output, a bank signature)
 * and expects each to fail with its message.
 */
package com.talvebex.contracts

import com.talvebex.Entity
import com.talvebex.Vehicle
import net.corda.core.identity.CordaX500Name
import net.corda.testing.contracts.DummyState
import net.corda.testing.core.SerializationEnvironmentRule
import net.corda.testing.core.TestIdentity
import net.corda.testing.node.MockServices
import net.corda.testing.node.ledger
import org.junit.Rule
import org.junit.Test

class VehicleContractTest {
	@get:Rule
	val testSerialization = SerializationEnvironmentRule()

	private val dealer = TestIdentity(CordaX500Name("Dealer", "London", "GB"))
	private val bank = TestIdentity(CordaX500Name("Bank", "London", "GB"))
	/**
	 * The com.talvebex package is scanned for contracts, so Vehicle_CONTRACT_ID resolves to the
	 * contract under test.
	 */
	private val ledgerServices = MockServices(listOf("com.talvebex"), dealer)
	private val vehicle = Vehicle("WDB123", Entity(dealer.party), Entity(dealer.party), manufacturer = "Daimler")

	@Test
	fun `an issue of one vehicle signed by its owner verifies`() {
		ledgerServices.ledger {
			transaction {
				output(Vehicle_CONTRACT_ID, vehicle)
				command(dealer.publicKey, VehicleContract.Commands.Issue())
				verifies()
			}
		}
	}

	@Test
	fun `an issue with an input, without a vehicle or unsigned by the owner fails`() {
		ledgerServices.ledger {
			transaction {
				input(Vehicle_CONTRACT_ID, vehicle)
				output(Vehicle_CONTRACT_ID, vehicle)
				command(dealer.publicKey, VehicleContract.Commands.Issue())
				failsWith("No inputs should be consumed when issuing a vehicle.")
			}
			transaction {
				output(Vehicle_CONTRACT_ID, DummyState(participants = listOf(dealer.party)))
				command(dealer.publicKey, VehicleContract.Commands.Issue())
				// No output is a Vehicle, so the expected text is the one Kotlin's first or single
				// gives on an empty list.
				failsWith("List is empty")
			}
			transaction {
				output(Vehicle_CONTRACT_ID, vehicle)
				// The vehicle holds only the dealer's party, so a bank-only signature fails the
				// signer check.
				command(bank.publicKey, VehicleContract.Commands.Issue())
				failsWith("Participants must be signers")
			}
		}
	}
}
