/*
 * Holds an author uid together with its SocialProfile as one value.
 */
package app.buildings

data class SocialAuthorResolution(
    val authorUid: String,
    val profile: SocialProfile
)
