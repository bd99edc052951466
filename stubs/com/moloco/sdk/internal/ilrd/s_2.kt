package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's "provider ready" state under its shrunk name (not served). */
class s_2 : t_2()
