package com.moloco.sdk.internal.services

/** The Moloco SDK's current session: the advertising id it was started with. */
class SessionInfo(@JvmField val advertisingId: String?)

/** Stand-in for the Moloco SDK's session service (not in the tree; the SDK is not rebuilt): the session once one has started, else none. */
interface SessionProvider {
    fun currentSession(): Any?
}
