package o7

/**
 * Stand-in for the back-press dispatcher of the activity library under a renamed name: the callbacks
 * registered with it, newest last.
 */
class BackDispatcher {
    @JvmField val callbacks = ArrayList<Any>()

    companion object {
        @JvmStatic
        fun addCallback(dispatcher: BackDispatcher?, callback: Any) {
            dispatcher?.callbacks?.add(callback)
        }
    }
}
