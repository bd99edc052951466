package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's result type under its shrunk name (not served): a success (l0) or a failure (k0_2). */
open class m0_2
