package app.buildings

import app.actions.StringKeyFunction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.talderex.isometricviewer.engine.EngineAction
import com.talderex.isometricviewer.engine.loadPage
import com.talderex.isometricviewer.engine.SwitchedLambda
import app.task.ActionRunner

// Held with the knot: the push-topic sync's steps that start knot code (the refresh reads the followed authors'
// pages through SocialSearchTask, whose end is DispatchingLambda kind 5), and the names under which the refresh's
// end reads the topic state that SocialRepository holds.

/** The user of the state (ownerUid), its wanted topics, the ones subscribed, the ones to subscribe again. */
val PersistedTopicState.userId: String? get() = ownerUid
val PersistedTopicState.followedTopics: Set<String> get() = desiredTopics
val PersistedTopicState.syncedTopics: Set<String> get() = appliedTopics
val PersistedTopicState.pendingTopics: Set<String> get() = forcedTopics
val PersistedTopicState.loaded: Boolean get() = authoritative
val PersistedTopicState.fullResync: Boolean get() = forceAfterRefresh

/** A refresh of the topics runs (for another user than the one whose refresh just ended). */
val PersistedTopicState.loading: Boolean get() = AccountManager.syncingUserId != null

/** The failure of the last topic sync, until a refresh or a sync starts over. */
val PersistedTopicState.error: Throwable? get() = SocialRepository.syncError

/** The state with the refresh's names changed. */
fun PersistedTopicState.copy(
    followedTopics: Set<String> = desiredTopics,
    pendingTopics: Set<String> = forcedTopics,
    loaded: Boolean = authoritative,
    dirty: Boolean = this.dirty,
    fullResync: Boolean = forceAfterRefresh,
): PersistedTopicState = copy(desiredTopics = followedTopics, forcedTopics = pendingTopics, authoritative = loaded, dirty = dirty,
    forceAfterRefresh = fullResync)

/**
 * Reads the topics [uid] wants again: the followed authors with notifications and the saved searches (SocialSearchTask
 * mode 9 page by page, then socialSearchSubscriptions/<uid>); DispatchingLambda kind 5 merges them with the changes made
 * meanwhile. [force]: every topic is subscribed again afterwards. A state of another owner becomes [uid]'s, empty until
 * read; signed out (null), the state is left with no owner and no wanted topics, and the sync unsubscribes the rest.
 */
fun SocialRepository.refresh(uid: String?, force: Boolean) {
    synchronized(lock) {
        // A new read starts over: the last sync's failure no longer holds the state back.
        syncError = null
        val state = currentState()
        if (uid == null || state.ownerUid != uid) {
            generation++
            updateState(state.copy(ownerUid = uid, desiredTopics = emptySet(), forcedTopics = emptySet(), authoritative = false,
                dirty = state.appliedTopics.isNotEmpty(), pendingOwnerUid = null, clearOwnerAfterSync = false, forceAfterRefresh = force))
        } else if (force) {
            updateState(state.copy(forceAfterRefresh = true))
        }
        if (uid == null) {
            pendingTopics.clear()
        } else {
            if (AccountManager.syncingUserId == uid) return
            AccountManager.syncingUserId = uid
        }
    }
    if (uid == null) scheduleSync() else loadPage(uid, null, LinkedHashSet(), StringKeyFunction(uid, 6))
}

/** The end of an anonymous sign-in (ValueMapper kind 11): the topics follow the new user; a failure is logged. */
fun SocialRepository.completeAnonymousSignIn(result: Result<com.google.firebase.auth.FirebaseUser>) {
    result.onSuccess { refresh(it.uid, false) }.onFailure { ErrorLogger.logFailureOnce("anonymous_sign_in", "background", it, null) }
}

/** The same under the name the topic batch's step uses. */
fun SocialRepository.refreshForUser(uid: String?, force: Boolean) = refresh(uid, force)

/** The same under the name the end of a refresh uses when the user changed meanwhile. */
fun AccountManager.syncTopics(uid: String?, force: Boolean) = SocialRepository.refresh(uid, force)

/** Saves the topic state; a state whose wanted topics differ from the subscribed ones is synced. */
fun AccountManager.saveTopicsState() {
    SocialRepository.saveTopicState()
    SocialRepository.scheduleSync()
}

/** A saved search's topic turned on or off for [owner] (the same step as a followed author's: ActionRunner). */
fun SocialRepository.syncFavorite(owner: String, enabled: Boolean, key: String) = ActionRunner(owner, key, enabled, 3).invoke()

/**
 * Queues a sync of the state's topics with FCM: the subscribed topics that are no longer wanted are unsubscribed, then
 * the wanted ones not subscribed (or to subscribe again) are subscribed, each through [retryOperation]. The state takes
 * each result that succeeded; after a failure it stays dirty and the failure is kept as its error until the next sync.
 */
fun SocialRepository.scheduleSync() {
    enqueue {
        val state = synchronized(lock) {
            currentState().takeIf { it.dirty && !syncing }?.also { syncing = true }
        } ?: return@enqueue Unit
        val generationAtStart = synchronized(lock) { generation }
        @Suppress("UNCHECKED_CAST")
        val operations = TopicDiff.diffTopics(state.appliedTopics, state.desiredTopics, state.forcedTopics) as List<SocialTopicOperation>
        val results = ArrayList<TopicOperationResult>()
        fun finish() {
            synchronized(lock) {
                syncing = false
                if (generation != generationAtStart) return@synchronized
                var current = currentState()
                var applied = current.appliedTopics
                var forced = current.forcedTopics
                for (result in results.filter { it.error == null }) {
                    val topic = result.operation.topic
                    forced = forced - topic
                    applied = if (result.operation.kind == SubscriptionAction.SUBSCRIBE) applied + topic else applied - topic
                }
                current = current.copy(appliedTopics = applied, forcedTopics = forced)
                syncError = results.firstNotNullOfOrNull { it.error }
                updateState(current.copy(dirty = current.desiredTopics != applied || forced.isNotEmpty()))
            }
            syncError?.let { ErrorLogger.logFailureOnce("sync_follow_topics", "background", it, null) }
        }
        if (operations.isEmpty()) finish()
        val callback = EngineAction(results, operations.size, { finish() }, null, 5)
        operations.forEach { retryOperation(0, generationAtStart, callback, it, state.ownerUid.orEmpty()) }
        Unit
    }
}

/** A batch of topic results that failed (app.actions.BatchUpdate): its first failure is the sync's error. */
fun SocialRepository.emitFailure(failure: core.Failure) {
    syncError = failure.error
    ErrorLogger.logFailureOnce("sync_follow_topics", "background", failure.error, null)
}

/** After a batch of topic results, the sync runs again from the saved state (nothing is done when nothing is left to sync). */
fun SocialRepository.refreshLocal() = scheduleSync()

/** The first commit's name for an operation's way (TopicSyncListener). */
val SocialTopicOperation.action: SubscriptionAction get() = kind

/**
 * Sends one topic operation of the sync of [generation] to FCM ([attempt] from 0); its end goes to [callback] as a
 * TopicOperationResult through TopicSyncListener, which tries a passing failure again later (DeferredTask, DelayedCall).
 */
fun SocialRepository.retryOperation(attempt: Int, generation: Long, callback: EngineAction, operation: SocialTopicOperation, uid: String) {
    val messaging = FirebaseMessaging.getInstance()
    val task = if (operation.kind == SubscriptionAction.SUBSCRIBE) messaging.subscribeToTopic(operation.topic)
    else messaging.unsubscribeFromTopic(operation.topic)
    @Suppress("UNCHECKED_CAST")
    task.addOnCompleteListener(TopicSyncListener(attempt, generation, callback, operation, uid) as OnCompleteListener<Void>)
}
