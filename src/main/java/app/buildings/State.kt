/*
 * A list's items and loading flag, defaulting to empty and idle.
 */
package app.buildings

data class State(
    val items: List<Any> = emptyList(),
    val loading: Boolean = false
)
