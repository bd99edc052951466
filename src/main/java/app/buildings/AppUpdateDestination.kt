/*
 * Data holder for an update URI, an optional package name and a fallback URI.
 */
package app.buildings

data class AppUpdateDestination(
    val uri: String,
    val targetPackage: String?,
    val fallbackUri: String
)
