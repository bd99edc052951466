package com.moloco.sdk.internal.error.crash.delivery

/** Stand-in for the Moloco SDK's crash report delivery under its shrunk name (not served): the report it carries. */
open class k(@JvmField val report: Any? = null)
