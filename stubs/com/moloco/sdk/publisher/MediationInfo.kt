package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's mediation info (not served): the mediator's name that the init request carries. */
data class MediationInfo(val name: String)
