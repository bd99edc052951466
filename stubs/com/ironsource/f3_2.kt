package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class f3_2 {
    /** The value type f3_2 hands on (its nested class under a shrunk name). */
    open class c_2
}
