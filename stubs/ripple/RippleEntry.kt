package ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import geometry.Offset
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import runtime.MutableValue

/**
 * Stand-in for the design library's ripple animation under this name (not in the tree): one press's ripple. It fades
 * in while it grows from its origin toward the centre, waits for the press to end, then fades out.
 */
class RippleEntry(@JvmField var origin: Offset?, @JvmField val initialRadius: Float, @JvmField val isBounded: Boolean) {
    @JvmField var radiusValue: Float? = null
    @JvmField var targetRadiusValue: Float? = null
    @JvmField var centerOffset: Offset? = null
    @JvmField val fadeRequested = MutableValue(false)
    @JvmField val fadeFinished = MutableValue(false)
    @JvmField val alphaAnim = Animatable(0f)
    @JvmField val radiusAnim = Animatable(0f)
    @JvmField val centerAnim = Animatable(0f)
    @JvmField val fadeJob = FadeSignal()

    /** The end of the press: sent once, awaited by [animate]. */
    class FadeSignal {
        private val channel = Channel<Unit>(Channel.CONFLATED)

        fun channelSend(value: Unit) {
            channel.trySend(value)
        }

        suspend fun receive() = channel.receive()
    }

    suspend fun animate() {
        coroutineScope {
            launch { alphaAnim.animateTo(1f, tween(75, easing = LinearEasing)) }
            launch { radiusAnim.animateTo(1f, tween(225, easing = FastOutSlowInEasing)) }
            launch { centerAnim.animateTo(1f, tween(225, easing = LinearEasing)) }
        }
        fadeFinished.setValue(true)
        fadeJob.receive()
        alphaAnim.animateTo(0f, tween(150, easing = LinearEasing))
    }
}
