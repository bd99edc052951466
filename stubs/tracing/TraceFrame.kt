package tracing

/** Stand-in for the UI toolkit's stack-trace frame under a shrunk name no jar has: its source information and group offset. */
data class TraceFrame(val sourceInformation: String?, val groupOffset: Int?)
