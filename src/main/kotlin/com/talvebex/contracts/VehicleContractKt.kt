@file:JvmName("VehicleContractKt")

package com.talvebex.contracts

// This is used to identify our contract when building a transaction
const val Vehicle_CONTRACT_ID = "com.talvebex.contracts.VehicleContract"
