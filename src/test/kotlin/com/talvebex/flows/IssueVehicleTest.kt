/*
 * Drives the IssueVehicle flow on a StandInNode named Dealer and checks what it records. One test
 * issues a vehicle with every field and finds it in the vault by its VIN as external id. Another
 * issues a VIN twice and expects a refusal. The last goes through the node's JSON request path,
 * where an unknown issuer comes back as a Failure.
 */
package com.talvebex.flows

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.talvebex.Entity
import com.talvebex.Vehicle
import com.talvebex.errors.Failure
import net.corda.core.identity.CordaX500Name
import net.corda.core.node.services.queryBy
import net.corda.core.node.services.vault.QueryCriteria
import net.corda.testing.core.SerializationEnvironmentRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import stubs.StandInNode

class IssueVehicleTest {
	@get:Rule
	val testSerialization = SerializationEnvironmentRule()

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty vault.
	 */
	private val node = StandInNode(CordaX500Name("Dealer", "London", "GB"))
	private val dealer = node.myInfo.legalIdentities.first()

	@Test
	fun `an issued vehicle is recorded and found in the vault by its VIN`() {
		val tx = node.startFlow(IssueVehicle.Initiator("WDB123", dealer, "title", "51.5,-0.1", "Daimler", "W213", "saloon", "M264", "left", "Sindelfingen"))
		val found = node.vaultService.queryBy<Vehicle>(QueryCriteria.LinearStateQueryCriteria(externalId = listOf("WDB123"))).states.single()
		// The vault entry must point at the transaction the flow returned.
		assertEquals(tx.id, found.ref.txhash)
		// read back from the ledger or copied, the vehicle keeps its linear id
		val vehicle = tx.tx.outputsOfType<Vehicle>().single()
		// The linear id is generated at issue, so it is taken from the output; the other fields
		// are compared by position.
		assertEquals(Vehicle("WDB123", Entity(dealer), Entity(dealer), "title", "51.5,-0.1", "Daimler", "W213", "saloon", "M264", "left", "Sindelfingen", vehicle.linearId), found.state.data)
		assertEquals(vehicle.linearId, vehicle.copy(gpsLocation = "48.7,9.0").linearId)
	}

	@Test
	fun `a VIN that is already issued is refused`() {
		node.startFlow(IssueVehicle.Initiator("WDB123", dealer))
		// If this is not an IllegalArgumentException, or nothing was thrown, the cast itself fails
		// the test.
		val refused = runCatching { node.startFlow(IssueVehicle.Initiator("WDB123", dealer)) }.exceptionOrNull()
		assertEquals("WDB123 already exists", (refused as IllegalArgumentException).message)
	}

	@Test
	fun `a request issues its vehicle and one that fails is answered with a Failure`() {
		val issued = node.issue("""{"VIN": "WDB123", "issuer": "O=Dealer,L=London,C=GB", "manufacturer": "Daimler"}""")
		val vehicle = node.vaultService.queryBy<Vehicle>(QueryCriteria.LinearStateQueryCriteria(externalId = listOf("WDB123"))).states.single()
		// A successful request is answered with the transaction hash and the Vehicle's string
		// form, separated by one space.
		assertEquals("${vehicle.ref.txhash} ${vehicle.state.data}", issued)
		assertEquals("Daimler", vehicle.state.data.manufacturer)
		// The node knows no Bank identity, so the issuer lookup throws and issue returns a Failure
		// as JSON, read back here.
		val failure = jacksonObjectMapper().readValue<Failure>(node.issue("""{"VIN": "WDB456", "issuer": "O=Bank,L=Paris,C=FR"}"""))
		assertEquals(Failure("400", "IllegalArgumentException", "Vehicle not issued", "Unknown issuer O=Bank,L=Paris,C=FR"), failure)
	}
}
