/*
 * Task continuation that picks one of two chained flows by kind and reads its inputs from the
 * untyped constructor fields. Kind 0 runs a call for a social session: it checks that the
 * session's uid is unchanged, sends the request, then continues on the background executor. Any
 * other kind finishes a config fetch: both the installation ID task and the token task must have
 * succeeded, then it fetches and may store the fetched config before resolving with the response.
 */
package app.buildings

import callbacks.ResultCallback
import com.talderex.isometricviewer.engine.ActionThunk
import com.talderex.isometricviewer.engine.SwitchedLambda
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configerrors.ClientException
import configerrors.ConfigException
import configfetch.FetchHandler
import com.google.firebase.installations.InstallationTokenResult as TokenResult
import java.util.Date
import java.util.HashMap
import account.AuthSession as SocialAuth

// kind selects which continuation runs; the other fields are its captured values.
class ContinuationTask(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Continuation<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? = when (kind) {
        0 -> {
            val auth = target as SocialAuth
            val onSuccess = first as () -> Any?
            val onFailure = second as (Any?) -> Any?
            val path = third as String
            val argument = fourth
            // A failed preceding task ends the chain with its exception, and a failure that
            // carries none becomes an IllegalStateException, so the chain still fails.
            if (!task.isSuccessful) Tasks.forException<Any?>(task.exception ?: IllegalStateException("social_auth_required")) else {
                val uid = auth.account.uid
                val runWithGeneration = DeferredValue(6, auth, onSuccess)
                val applyRemoteValidation = SwitchedLambda(onFailure, onSuccess, auth, 24)
                val send = ActionThunk(onSuccess, onFailure, path, argument)
                // If the value from runWithGeneration differs from the uid read above, nothing is
                // sent and socialAuthChangedTask is returned instead.
                if (runWithGeneration.invoke() != uid) socialAuthChangedTask() else
                    (send.invoke() as Task<Any?>).continueWithTask(
                        backgroundExecutor,
                        com.applovin.impl.p9_2(runWithGeneration, uid, applyRemoteValidation, send, 11) as Continuation<Any?, Task<Any?>>
                    )
            }
        }
        else -> {
            val handler = target as FetchHandler
            val idTask = first as Task<*>
            val tokenTask = second as Task<*>
            val fetchTime = third as Date
            val headers = fourth as HashMap<*, *>
            // The ID task is checked before the token task, so when both have failed only the ID
            // error is reported.
            when {
                !idTask.isSuccessful -> Tasks.forException<Any?>(ClientException("Firebase Installations failed to get installation ID for fetch.", idTask.exception))
                !tokenTask.isSuccessful -> Tasks.forException<Any?>(ClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.exception))
                else -> {
                    try {
                        val response = handler.fetch(idTask.result as String?, (tokenTask.result as TokenResult).token, fetchTime, headers)
                        // A nonzero status resolves with the response as it is. Status 0 first
                        // writes response.config to storage and then continues on the handler's
                        // executor.
                        if (response.status != 0) Tasks.forResult(response) else handler.storage.put(response.config).onSuccessTask(handler.executor, ResultCallback(response, 23))
                    } catch (e: ConfigException) {
                        Tasks.forException<Any?>(e)
                    }
                }
            }
        }
    }
}
