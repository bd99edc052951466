/*
 * Immutable snapshot of persisted topic ownership, the topic sets, and the flags for pending owner
 * changes and syncs.
 */
package app.buildings

data class PersistedTopicState(
    val ownerUid: String?,
    val desiredTopics: Set<String>,
    val appliedTopics: Set<String>,
    val forcedTopics: Set<String>,
    val authoritative: Boolean,
    val dirty: Boolean,
    val pendingOwnerUid: String?,
    val clearOwnerAfterSync: Boolean,
    val forceAfterRefresh: Boolean
)
