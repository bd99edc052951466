package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's revenue provider states under their shrunk names (not served). */
open class t_2
