package y3

/** A library's result under a renamed name no jar has, as handed to its result callback. */
open class ResultCarrier
