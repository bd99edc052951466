/*
 * Immutable value holding merge flags, the old and new uid, and a phase string.
 */
package app.buildings

data class SocialMergeResult(
    val merged: Boolean,
    val pending: Boolean,
    val alreadyMerged: Boolean,
    val oldUid: String,
    val newUid: String,
    val phase: String
)
