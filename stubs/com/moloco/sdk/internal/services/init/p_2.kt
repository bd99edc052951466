package com.moloco.sdk.internal.services.init

/** Stand-in for the Moloco SDK's init settings under its shrunk name (not served): whether init runs in the
 * background. */
class p_2(@JvmField val async: Boolean)
