package channels

/** Stand-in for the coroutines library's channel that a callback flow's producer sends to, under the name the Moloco stream files use (no jar has it). */
interface EventSink {
    fun emit(value: Any?)
}
