package app.backhandler

/**
 * Stand-in for a registered back handler (activity library internals under a renamed name): its callback
 * and the input whose listeners hear the back events.
 */
class BackHandlerEntry(@JvmField val callback: Any, @JvmField val input: Input) {
    class Input {
        @JvmField val listeners = ArrayList<Any>()
    }
}
