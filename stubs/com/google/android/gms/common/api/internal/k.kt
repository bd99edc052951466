package com.google.android.gms.common.api.internal

/** Stand-in for Play services' remote call under a shrunk name no jar has: runs on the client and completes the task source. */
fun interface k<A, R> {
    fun accept(client: A, completion: R)
}
