/*
 * Completion listener for Play services tasks, with `kind` choosing what `target` is. Kind 0 turns
 * the task outcome into a Result for a callback. Kind 1 builds a like-membership snapshot for a
 * uid, caches it and delivers it to every waiting callback. Kinds 2 and 3 hand the target on. Any
 * other kind cancels a ScheduledFuture without interrupting it.
 */
package app.buildings

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ScheduledFuture

@Suppress("UNCHECKED_CAST")
class TaskResultHandler2(val target: Any, val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val callback = target as (Result<Unit>) -> Unit
                callback.invoke(
                    if (task.isSuccessful) Result.success(Unit)
                    else Result.failure(task.exception ?: IllegalStateException("Account deletion failed"))
                )
            }

            1 -> {
                val uid = target as String
                // The auth check comes first, so a uid change gives a failure even when the task
                // succeeded.
                val result: Result<LikeMembershipSnapshot> = if (ViewSnapshot.currentUid() != uid) {
                    Result.failure(IllegalStateException("social_auth_changed"))
                } else if (!task.isSuccessful) {
                    Result.failure(task.exception ?: IOException("social_like_membership_read_failed"))
                } else {
                    val children = (task.result as bn.b_2).c()
                    val list = ArrayList<String>()
                    for (child in children) {
                        // Only keys whose "liked" child is true are collected.
                        val likedKey = child.d()?.takeIf { child.a("liked").f(Boolean::class.java) == true }
                        likedKey?.let { list.add(it) }
                    }
                    // The set removes duplicate keys, and the snapshot records the time it was
                    // read.
                    Result.success(LikeMembershipSnapshot(list.toSet(), true, System.currentTimeMillis()))
                }
                // Pending callbacks are taken out under the lock, so each is delivered once; they
                // are invoked after the lock is released.
                val callbacks = synchronized(AccountManager.pendingLock) {
                    (AccountManager.pending.remove(uid) as List<(Result<LikeMembershipSnapshot>) -> Unit>?).orEmpty()
                }
                // The uid is checked again before caching, and a cache error does not stop
                // delivery to the callbacks.
                if (result.isSuccess && ViewSnapshot.currentUid() == uid) runCatching { LikeStateCache.putMembership(uid, result.getOrThrow()) }
                callbacks.forEach { AccountManager.deliver(it, result) }
            }

            2 -> lo.x_2.c(target as Intent)
            3 -> (target as lo.z_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}
