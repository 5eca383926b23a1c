package com.talvebex.flows

import co.paralleluniverse.fibers.Suspendable
import com.talvebex.Entity
import com.talvebex.Vehicle
import com.talvebex.contracts.VehicleContract
import com.talvebex.contracts.Vehicle_CONTRACT_ID
import net.corda.core.flows.FinalityFlow
import net.corda.core.flows.FlowLogic
import net.corda.core.flows.InitiatingFlow
import net.corda.core.flows.StartableByRPC
import net.corda.core.identity.Party
import net.corda.core.node.services.queryBy
import net.corda.core.node.services.vault.QueryCriteria
import net.corda.core.transactions.SignedTransaction
import net.corda.core.transactions.TransactionBuilder
import net.corda.core.utilities.ProgressTracker

object IssueVehicle {
	@InitiatingFlow
	@StartableByRPC
	class Initiator(private val VIN: String, private val issuer: Party, private val titleDoc: String, private val gpsLocation: String, private val manufacturer: String, private val baumuster: String, private val body: String, private val engine: String, private val steering: String, private val factory: String) : FlowLogic<SignedTransaction>() {

		/**
		 * Shorter form for callers with only a VIN; every descriptive field becomes an empty
		 * string.
		 */
		constructor(VIN: String, issuer: Party) : this(VIN, issuer,"","","","","","","","")

		companion object {

			fun tracker() = ProgressTracker(INITIALISING, BUILDING, SIGNING, FINALISING)

			object INITIALISING : ProgressTracker.Step("Performing initial steps.")

			object BUILDING : ProgressTracker.Step("Building and verifying transaction.")

			object SIGNING : ProgressTracker.Step("Signing transaction.")

			object FINALISING : ProgressTracker.Step("Finalising transaction.") {
				override fun childProgressTracker(): ProgressTracker = FinalityFlow.tracker()
			}
		}

		override val progressTracker: ProgressTracker = tracker()

		@Suspendable
		override fun call(): SignedTransaction {
			// Obtain a reference to a notary we wish to use.
			progressTracker.currentStep = INITIALISING
			// Indexing throws if the network map lists no notary yet.
			val notary = serviceHub.networkMapCache.notaryIdentities[0] // Take first notary on network

			// Stage 1.
			// This flow only has one party (the issuer) so both entities of the vehicle are built from it.
			val vehicleState = Vehicle(VIN, Entity(issuer), Entity(issuer), titleDoc, gpsLocation, manufacturer, baumuster, body, engine, steering, factory)

			// Stage 2. Build and verify transaction
			progressTracker.currentStep = BUILDING

			// Requirement 1: VIN must not exist already in Vault
			val criteria = QueryCriteria.LinearStateQueryCriteria(externalId = listOf(VIN))
			// The duplicate check sees only this node's vault, and by default only unconsumed
			// states, so a VIN consumed earlier or held elsewhere passes.
			val exist = serviceHub.vaultService.queryBy<Vehicle>(criteria).states.isNotEmpty()
			if(exist){
				// Thrown before building or signing, so a duplicate VIN leaves no transaction
				// behind.
				throw IllegalArgumentException("$VIN already exists")
			}
			val txBuilder = TransactionBuilder(notary = notary)
					.addOutputState(vehicleState, Vehicle_CONTRACT_ID)
					.addCommand(
							VehicleContract.Commands.Issue(),
							vehicleState.participants.map { it.owningKey }
					)
			// Stage 3. Verify transaction
			txBuilder.verify(serviceHub)
			// Stage 4. Sign the transaction
			progressTracker.currentStep = SIGNING
			// Signed with this node's key only; no counterparty signatures are gathered before
			// finality.
			val tx = serviceHub.signInitialTransaction(txBuilder)
			//Stage 5 Notarise and record the transaction in our vaults.
			progressTracker.currentStep = FINALISING
			// Passing FINALISING's child tracker nests FinalityFlow's own steps under that step.
			return subFlow(FinalityFlow(tx, FINALISING.childProgressTracker()))
		}
	}
}
