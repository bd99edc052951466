package com.moloco.sdk.internal.ortb.model

/** Stand-in for the Moloco SDK's bid media settings under a shrunk name no jar has (not in the tree): only the type a VAST load reads. */
class n0_2
