package com.moloco.sdk.internal.error.crash.delivery

import com.moloco.sdk.internal.services.NetworkChecker

/**
 * Stand-in for the Moloco SDK's bound reference to its network check (not in the tree), made with the compiled
 * reference's arguments (arity, receiver, owner, name, signature, flags): invoking it asks the receiver at that time.
 */
class NetworkAvailabilityReference(
    arity: Int,
    @JvmField val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = (receiver as NetworkChecker).isNetworkAvailable()
}
