package app.core

import app.backhandler.BackHandlerEntry
import e.BackHandlerOwner

/** Stand-in for the merged dispose handles of a library (kind 5: a back handler's registration), under a renamed name. */
class DisposeDispatcher(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val entry: Any?) {
    /** Undoes the registration. */
    fun dispose() {
        val owner = owner as BackHandlerOwner
        val entry = entry as BackHandlerEntry
        (owner.dispatcher ?: owner.host?.owner()?.dispatcher)?.callbacks?.remove(entry.callback)
    }
}
