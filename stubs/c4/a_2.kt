package c4

/** Stand-in for the credentials library's parsing failure under a shrunk name no jar has (not served): a type that names no known error. */
class a_2 : Exception()
