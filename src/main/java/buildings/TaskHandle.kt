package buildings

/** The handle a queued task runs under: o0_2 kind 20 runs each task once the previous one has finished. */
class TaskHandle(@JvmField val name: String)
