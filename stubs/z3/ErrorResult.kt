package z3

/** A library's error result under a renamed name no jar has, as handed to its result callback. */
open class ErrorResult
