/*
 * Theme settings where dark defaults to null and minecraft to true.
 */
package app.buildings

data class ThemePreferences(
    @JvmField val dark: Boolean? = null,
    @JvmField val minecraft: Boolean = true
)
