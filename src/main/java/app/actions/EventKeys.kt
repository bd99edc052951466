package app.actions

/** The keys of the fields an event is written with (BatchUpdate kind 0: its time). */
object EventKeys {
    @JvmField val longValue: Any = "longValue"
}
