package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's "provider failed" state under its shrunk name (not served): the reason (a). */
class q_2(@JvmField val a: Any?) : t_2()
