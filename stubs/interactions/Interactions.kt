package interactions

/* Stand-ins under names no jar has for a press's interactions (Compose's, as app/ads2 names them) and the sink they are emitted to (each kept). */

open class PressInteraction

class PressStart(@JvmField val timeValue: Long) : PressInteraction()

class PressRelease(@JvmField val press: PressStart) : PressInteraction()

class PressCancel(@JvmField val press: PressStart) : PressInteraction()

class InteractionSink {
    @JvmField val emitted = ArrayList<PressInteraction>()

    fun emit(interaction: PressInteraction, continuation: Any?): Any? {
        emitted.add(interaction)
        return Unit
    }
}
