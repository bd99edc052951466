package app.buildings

/** A list screen that loads its content again. */
interface Refreshable {
    fun reload()
}
