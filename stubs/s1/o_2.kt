package s1

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class o_2 : s2.c_2() {
}
