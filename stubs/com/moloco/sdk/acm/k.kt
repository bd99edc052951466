package com.moloco.sdk.acm

/** Stand-in for the Moloco SDK's metrics state under its shrunk name (not served). */
enum class k { UNINITIALIZED, INITIALIZED }
