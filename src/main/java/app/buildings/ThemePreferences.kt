package app.buildings

/**
 * dark stays null unless set, and minecraft defaults to true.
 */
data class ThemePreferences(
    val dark: Boolean? = null,
    val minecraft: Boolean = true
)
