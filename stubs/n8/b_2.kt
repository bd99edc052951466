package n8

/** A library failure callback under a shrunk name that no jar has. */
interface b_2 {
    fun d(exception: Exception)
}
