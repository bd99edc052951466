/*
 * A single callback type whose constructors choose a branch and store their arguments in the
 * shared first, second and extras slots, which invoke casts back by branch. Branch 0 records
 * download progress and branch 1 logs a follow result before forwarding it. Branch 2 turns a read
 * author record into local follow state and a notification topic. Branch 3 goes on to a follow
 * write only after a successful step, and the last branch likes a building or clears the session.
 * The slot types must match the constructor that set the branch, or invoke throws
 * ClassCastException.
 */
package app.buildings

import account.AuthSession
import android.content.Context
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.SwitchedLambda
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import notifications.MathUtils
import app.task.ActionRunner
import com.google.firebase.database.DataSnapshot

class SocialAuthLambda private constructor(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val authorId: String,
    @JvmField val extras: Any?,
    @JvmField val subscribe: Boolean
) : (Any?) -> Unit {

    constructor(progressRef: Ref.IntRef, subscribe: Boolean, activity: SortingActivity, authorId: String, owner: CatalogOwner) :
        this(0, progressRef, activity, authorId, owner, subscribe)

    constructor(authorId: String, source: String, sourceDetail: String, callback: (Any?) -> Unit, subscribe: Boolean) :
        this(1, source, sourceDetail, authorId, callback, subscribe)

    constructor(authorId: String, requestCallback: SocialAuthLambda, subscribe: Boolean, sourceDetail: String, displayNameDefault: String) :
        this(2, requestCallback, sourceDetail, authorId, displayNameDefault, subscribe)

    constructor(resumer: ContinuationResumer, fallbackError: Exception, authorId: String, data: Map<*, *>, subscribe: Boolean) :
        this(3, resumer, fallbackError, authorId, data, subscribe)

    constructor(user: AuthSession, building: BuildingOnline, subscribe: Boolean, callback: (Any?) -> Unit, authorId: String) :
        this(4, user, building, authorId, callback, subscribe)

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val progressRef = first as Ref.IntRef
                val context: Context = second as SortingActivity
                val owner = extras as CatalogOwner
                val progress = p1 as Int
                // The ref keeps the latest percentage for the caller even when subscribe is false.
                progressRef.element = progress
                if (subscribe) {
                    val applicationContext = context.applicationContext
                    // Progress of 90 or more reports the stage "unpack" and lower values report
                    // "download": 95 gives "unpack" and 89 gives "download".
                    val stage = if (progress >= 90) "unpack" else "download"
                    if (!authorId.isBlank() && !stage.isBlank()) {
                        val appContext = applicationContext.applicationContext
                        BackgroundExecutor2.execute(SwitchedLambda(19, appContext, authorId, stage))
                    }
                }
                // Task progress is updated on every call, whatever the value of subscribe.
                BuildingTaskManager.updateProgress(owner, progress)
            }
            1 -> {
                val source = first as String
                val target = second as String
                val callback = extras as (Any?) -> Unit
                val result = p1 as Result<*>
                // A failed result has no value, so mutation is null and the outcome label,
                // changed, notifications and revision are logged as null. A present mutation is
                // labelled "unchanged" when changed is false, and otherwise by its following flag.
                val mutation = result.getOrNull() as FollowMutationResult?
                SubscriptionHelper.logSubscriptionEvent(
                    "author", authorId, source, target,
                    if (subscribe) "subscribe" else "unsubscribe",
                    if (result.isSuccess) "success" else "failure",
                    mutation?.let { if (it.changed == false) "unchanged" else if (it.following) "subscribe" else "unsubscribe" },
                    mutation?.changed, mutation?.notifications,
                    mutation?.revision, result.exceptionOrNull(), null, null, null
                )
                // The callback gets the original result unchanged, after logging.
                callback.invoke(result)
            }
            2 -> {
                val requestCallback = first as SocialAuthLambda
                val sourceDetail = second as String
                val displayNameDefault = extras as String
                val snapshot = p1 as DataSnapshot
                val user = SocialRepository.auth().d()
                // A null user or a uid other than authorId makes the callback receive a
                // "social_auth_changed" failure instead of the read data.
                if (user?.profile?.uid != authorId) {
                    SocialRepository.deliver(requestCallback, Result.failure<FollowMutationResult>(IllegalStateException("social_auth_changed")))
                } else {
                    val data = SocialRepository.toMap(snapshot.value)
                    // A missing following flag falls back to the requested subscribe value.
                    // Notifications default to true while following and are forced to false
                    // otherwise.
                    val localFollowing = SocialRepository.booleanValue("following", data) ?: subscribe
                    val localNotifications = if (localFollowing) SocialRepository.booleanValue("notifications", data) ?: true else false
                    // A missing followRevision becomes 0.
                    val remoteRevision = SocialRepository.longValue(data, "followRevision")?.let { MathUtils.normalize(it) } ?: 0L
                    // The name is the stored displayName unless blank, then sourceDetail unless
                    // blank, then displayNameDefault.
                    val composedName = data["displayName"]?.toString()?.takeUnless { it.isBlank() } ?: if (sourceDetail.isBlank()) displayNameDefault else sourceDetail
                    SocialRepository.applyFollowState(
                        AuthorRef(
                            displayNameDefault, composedName,
                            localNotifications,
                            if (localFollowing) System.currentTimeMillis() else 0L,
                            remoteRevision
                        ), localFollowing, true
                    )
                    // Topic id is built from the SHA-256 of the trimmed author id
                    val topicId = displayNameDefault.trim().takeUnless { it.isBlank() }?.let {
                        // The hashed value is displayNameDefault, trimmed. Its 64 hex digits are
                        // cut to 40, giving "author_" plus 40 characters, and a blank value yields
                        // no topic and no submit.
                        val digest = MessageDigest.getInstance("SHA-256").digest(it.toByteArray(Charsets.UTF_8))
                        "author_" + digest.joinToString("") { "%02x".format(it) }.take(40)
                    }
                    topicId?.let { SocialRepository.submit(ActionRunner(authorId, localNotifications, it, 3)) }
                    // Success carries the values just applied, with changed taken from the record
                    // as read.
                    SocialRepository.deliver(requestCallback, Result.success(FollowMutationResult(localFollowing, localNotifications, remoteRevision, SocialRepository.booleanValue("changed", data))))
                }
            }
            3 -> {
                val context = first as ContinuationResumer
                val fallbackError = second as Exception
                // The original failure is dropped, and the caller receives fallbackError in its
                // place.
                if ((p1 as Result<*>).isFailure) SocialRepository.deliver(context, Result.failure<FollowMutationResult>(fallbackError))
                else SocialRepository.writeFollow(context, authorId, extras as Map<String, Any?>, subscribe, false)
            }
            else -> {
                val user = first as AuthSession
                val event = second as BuildingOnline
                val callback = extras as (Any?) -> Unit
                val result = p1 as Result<*>
                val error = result.exceptionOrNull()
                // On success the like is set to the subscribe value, and the last argument is
                // always true.
                if (error == null) AccountManager.setLiked(
                    user, event, if (subscribe) true else subscribe, callback,
                    when {
                        else -> true
                    }
                )
                else {
                    // On error the session for authorId is cleared before the callback receives
                    // the failure.
                    AccountManager.clearSession(authorId)
                    callback.invoke(Result.failure<FollowMutationResult>(error))
                }
            }
        }
    }
}
