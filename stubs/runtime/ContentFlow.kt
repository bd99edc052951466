package runtime

/** A shrunk class of a library under a renamed package that no jar has: a recomposer's state, in order. */
enum class ContentFlow { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }
