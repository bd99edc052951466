package audio

/* Stand-ins for the media player's audio renderer and its event task under the names the tree uses (no jar has them). */

/** Hands audio events to a listener on its handler's thread. */
open class AudioEventDispatcher(@JvmField val handler: Any?, @JvmField val listener: ((Int, Any?) -> Unit)?)

open class AudioRendererImpl(@JvmField val eventDispatcher: AudioEventDispatcher)

/** Tells the dispatcher's listener of an event of [kind] (7: an audio sink error) with its value. */
class AudioEventTask(private val dispatcher: AudioEventDispatcher, private val value: Any?, private val kind: Int) : Runnable {
    override fun run() {
        dispatcher.listener?.invoke(kind, value)
    }
}
