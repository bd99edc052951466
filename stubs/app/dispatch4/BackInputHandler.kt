package app.dispatch4

import app.backhandler.BackHandlerEntry

/** Stand-in (activity library internals under a renamed name): hands the back events of [input] on. */
class BackInputHandler(@JvmField val previous: Any?, @JvmField val input: BackHandlerEntry.Input)

/** Stand-in (activity library internals under a renamed name): the listener that bridges [input] to [handler]. */
class BackInputListener(@JvmField val input: BackHandlerEntry.Input, @JvmField val handler: BackInputHandler)
