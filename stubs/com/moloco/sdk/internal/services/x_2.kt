package com.moloco.sdk.internal.services

/** Stand-in for the Moloco SDK's ad link handler under its shrunk name (not served): the links environment and the event tracker it reports to. */
class x_2(@JvmField val environment: Any?, @JvmField val tracker: Any?)
