package e

import o7.BackDispatcher

/**
 * Stand-in for the owner of a back handler (activity library internals under a renamed name): its own
 * dispatcher, or the host whose dispatcher it uses.
 */
open class BackHandlerOwner(@JvmField val dispatcher: BackDispatcher?, @JvmField val host: BackHandlerOwner?) {
    fun owner(): BackHandlerOwner = this
}
