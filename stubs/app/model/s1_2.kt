package app.model

/** The measurement library's service manager under a shrunk name that no jar has (handed on, not read here). */
open class s1_2
