package com.moloco.sdk.internal.error.crash.model

/** Stand-in for an ad SDK's crash metadata under its shrunk name (not served): the SDK's reporter id a report is stored under. */
class e_2(@JvmField val d: String)
