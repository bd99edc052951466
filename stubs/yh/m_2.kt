package yh

import com.google.common.collect.Ordering

/**
 * A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the track selector's
 * orderings of format values: [j] with an unset value (-1) first, [k] with every pair equal; and (app.media.AudioPassthroughFilter)
 * a track selector as its other build names it: its lock, parameters (L: audio channels held to what the device can play),
 * whether its audio is offloaded, the spatializer and the audio attributes.
 */
class m_2 {
    @JvmField val c = Any()
    @JvmField val g = Parameters()
    @JvmField var f = false
    @JvmField var h: app.media.s_2.Spatializer? = null
    @JvmField var i: Any? = null

    class Parameters {
        @JvmField var L = true
    }

    companion object {
        @JvmField val j: Ordering<Int> = Ordering.from { a: Int, b: Int ->
            when {
                a == -1 -> if (b == -1) 0 else -1
                b == -1 -> 1
                else -> a - b
            }
        }
        @JvmField val k: Ordering<Int> = Ordering.from { _: Int, _: Int -> 0 }
    }
}
