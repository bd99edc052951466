package z3

/** A library's error event under a renamed name no jar has, as handed to its listener. */
open class ErrorEvent
