package app.archive

/** Where a timed piece of telemetry puts its attributes, and ends. */
interface TelemetrySink {
    fun setAttribute(key: String?, value: String)

    fun stop()
}
