/*
 * Holds eleven mutable string fields of a vehicle request, with no validation of their values.
 */
package com.talvebex.requests

/**
 * Empty-string defaults on every property give the class a no-argument constructor, so fields can
 * be filled in later.
 */
data class VehicleRequest(
    var VIN:String = "",
    var issuer:String = "",
    var msrp:String = "",
    var titleDoc:String = "",
    var gpsLocation:String = "",
    var manufacturer:String = "",
    var baumuster:String = "",
    var body:String = "",
    var engine:String = "",
    var steering:String = "",
    var factory:String = "",
)
