package com.inmobi.unifiedId

/** Stand-in for the InMobi SDK's unified-id callback type (not served, not rebuilt); the tree calls none of its members. */
interface InMobiUnifiedIdInterface
