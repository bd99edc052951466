package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's "provider pending" state under its shrunk name (not served). */
class r_2 : t_2()
