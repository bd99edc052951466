package com.moloco.sdk.internal.ortb

/** Stand-in for the Moloco SDK's bid parse failure under its shrunk name (not served): the exception. */
class a_2(@JvmField val error: Exception)
