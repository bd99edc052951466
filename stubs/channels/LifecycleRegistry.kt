package channels

import kotlinx.coroutines.channels.SendChannel

/** Stand-in for a callback flow's producer scope under the name the Moloco stream files use (no jar has it): what is emitted is sent on its channel, or dropped when the channel is full or closed. */
class LifecycleRegistry(private val channel: SendChannel<Any?>) : EventSink {
    override fun emit(value: Any?) {
        channel.trySend(value)
    }
}
