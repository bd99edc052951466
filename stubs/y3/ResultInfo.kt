package y3

/** A library's result record under a renamed name no jar has, as handed to its listener. */
open class ResultInfo
