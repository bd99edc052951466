/*
 * Holds a required source plus an optional database reference and referral id.
 */
package app.buildings

data class InstallReferrer(
	val databaseRef: String?,
	val source: String,
	val referralId: String?
)
