// Stand-in for a Corda 4 node. A Corda 4 node runs only on Java 8, and MockNetwork's in-process nodes do not start
// on Java 17, so this hosts the CorDapp on Corda's own MockServices (keys and signing, identities, attachments, the
// CorDapp loaded from package com.talvebex, network parameters, transaction storage) and adds only what the flow
// calls besides: the notary from the network map, a vault of recorded outputs, and running a flow and its sub-flows.
// Every other call fails with UnsupportedOperationException. Run as a program, it issues a vehicle for each
// VehicleRequest line on standard input.
package stubs

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.talvebex.Vehicle
import com.talvebex.errors.Failure
import com.talvebex.flows.IssueVehicle
import com.talvebex.requests.VehicleRequest
import net.corda.core.contracts.ContractState
import net.corda.core.contracts.LinearState
import net.corda.core.contracts.StateAndRef
import net.corda.core.flows.FlowLogic
import net.corda.core.identity.CordaX500Name
import net.corda.core.internal.FlowStateMachine
import net.corda.core.internal.cordapp.CordappResolver
import net.corda.core.node.NotaryInfo
import net.corda.core.node.StatesToRecord
import net.corda.core.node.services.NetworkMapCache
import net.corda.core.node.services.Vault
import net.corda.core.node.services.VaultService
import net.corda.core.node.services.vault.PageSpecification
import net.corda.core.node.services.vault.QueryCriteria
import net.corda.core.node.services.vault.Sort
import net.corda.core.transactions.SignedTransaction
import net.corda.testing.common.internal.testNetworkParameters
import net.corda.testing.core.TestIdentity
import net.corda.testing.internal.asTestContextEnv
import net.corda.testing.internal.createTestSerializationEnv
import net.corda.testing.node.MockServices
import org.slf4j.LoggerFactory
import java.lang.reflect.Proxy

class StandInNode(name: CordaX500Name, private val notary: TestIdentity = TestIdentity(CordaX500Name("Notary", "London", "GB")))
	: MockServices(listOf("com.talvebex"), TestIdentity(name),
		testNetworkParameters(notaries = listOf(NotaryInfo(notary.party, true))), notary) {

	private val vault = mutableListOf<StateAndRef<ContractState>>()
	private val mapper = jacksonObjectMapper()

	override val networkMapCache = object : NetworkMapCache by unsupported() {
		override val notaryIdentities = listOf(notary.party)
	}

	override val vaultService = object : VaultService by unsupported() {
		// Unlike a Corda vault, this one accepts only LinearStateQueryCriteria, so other criteria
		// fail the cast. It ignores paging, sorting and state status, and never marks a state
		// consumed.
		override fun <T : ContractState> _queryBy(criteria: QueryCriteria, paging: PageSpecification, sorting: Sort, contractStateType: Class<out T>): Vault.Page<T> {
			val externalIds = (criteria as QueryCriteria.LinearStateQueryCriteria).externalId
			@Suppress("UNCHECKED_CAST")
			val states = vault.filter {
				contractStateType.isInstance(it.state.data) && (externalIds == null || (it.state.data as LinearState).linearId.externalId in externalIds)
			} as List<StateAndRef<T>>
			return Vault.Page(states, emptyList(), states.size.toLong(), Vault.StateStatus.UNCONSUMED, emptyList())
		}
	}

	override fun recordTransactions(statesToRecord: StatesToRecord, txs: Iterable<SignedTransaction>) {
		super.recordTransactions(statesToRecord, txs)
		txs.forEach { vault += it.tx.outRefsOfType<ContractState>() }
	}

	/** Runs [flow] as this node does: the platform version it gives a CorDapp whose jar declares none is 1. */
	fun <T> startFlow(flow: FlowLogic<T>): T = CordappResolver.withCordapp(1, 1) {
		flow.stateMachine = object : FlowStateMachine<T> by unsupported() {
			override val serviceHub = this@StandInNode
			override val logger = LoggerFactory.getLogger(flow.javaClass)
			override val ourIdentity = myInfo.legalIdentities.first()
			override fun <R> subFlow(subFlow: FlowLogic<R>): R = subFlow.call()
		}
		flow.call()
	}

	/** Issues the vehicle that a [VehicleRequest] line asks for: its transaction id and the Vehicle, or a [Failure] as JSON. */
	fun issue(line: String): String = try {
		val request = mapper.readValue<VehicleRequest>(line)
		val issuer = identityService.wellKnownPartyFromX500Name(CordaX500Name.parse(request.issuer))
				?: throw IllegalArgumentException("Unknown issuer ${request.issuer}")
		val tx = with(request) {
			startFlow(IssueVehicle.Initiator(VIN, issuer, titleDoc, gpsLocation, manufacturer, baumuster, body, engine, steering, factory))
		}
		"${tx.id} ${tx.tx.outputsOfType<Vehicle>().single()}"
	} catch (e: Exception) {
		mapper.writeValueAsString(Failure("400", e.javaClass.simpleName, "Vehicle not issued", e.message ?: ""))
	}
}

private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
	throw UnsupportedOperationException("${method.name} is not part of the stand-in node")
} as T

fun main(args: Array<String>) {
	// The answers on standard output; the node's log, which Corda's logging sends there, on standard error.
	val answers = System.out
	System.setOut(System.err)
	createTestSerializationEnv().asTestContextEnv {
		val node = StandInNode(CordaX500Name.parse(args.firstOrNull() ?: "O=Dealer,L=London,C=GB"))
		generateSequence(::readLine).forEach { answers.println(node.issue(it)) }
	}
}
