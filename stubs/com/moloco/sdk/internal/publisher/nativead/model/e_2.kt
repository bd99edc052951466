package com.moloco.sdk.internal.publisher.nativead.model

/** Stand-in for one of the Moloco SDK's native ads under a shrunk name no jar has (not in the tree): only the type its loads and trackers take. */
class e_2
