package wk

/** A library's service request under a renamed name no jar has. */
open class f_2
