package com.moloco.sdk.internal

/** Stand-in for a Moloco SDK service under a shrunk name no jar has (not served): a publisher ad is handed it. */
class r_2
