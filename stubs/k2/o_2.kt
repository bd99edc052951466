package k2

/** A library's default value for API level 28 and higher, under a renamed name no jar has. */
class o_2
