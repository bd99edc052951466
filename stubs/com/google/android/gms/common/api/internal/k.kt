package com.google.android.gms.common.api.internal

/** Stand-in for Play services' remote call under a shrunk name no jar has: runs on the client and completes the task source; the remote side may fail with a RemoteException. */
fun interface k<A, R> {
    @Throws(android.os.RemoteException::class)
    fun accept(client: A, completion: R)
}
