package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's revenue source event under its shrunk name (not served). */
class l_2
