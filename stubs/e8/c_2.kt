package e8

/** A shrunk class of a library under a renamed package that no jar has: the holder of the database an open helper wraps. */
class c_2 {
    @JvmField var database: Any? = null
}
