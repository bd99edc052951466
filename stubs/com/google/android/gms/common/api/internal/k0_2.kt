package com.google.android.gms.common.api.internal

import apicalls.PendingCall
import com.google.android.gms.common.ConnectionResult

/**
 * Stand-in for the state of Play services' API client under a shrunk name no jar has: calls queued (a), connected
 * (b, o), failed (l, D), suspended (B), disconnected (r), and whether a disconnect completes at once (E).
 */
interface k0_2 {
    fun a(call: PendingCall?): PendingCall

    fun b()

    fun o(connectionHint: android.os.Bundle?)

    fun l(result: ConnectionResult?)

    fun D(result: ConnectionResult?, api: com.google.android.gms.common.api.d_2?, isOptional: Boolean)

    fun B(cause: Int)

    fun E(): Boolean

    fun r()
}
