/*
 * Immutable pair of a uid and an author name, compared by value.
 */
package app.buildings

data class UploadIdentity(
    val uid: String,
    val authorName: String
)
