/*
 * Finishes one step of the social auth flow when a Firebase task completes, and resumes the
 * waiting callback through SocialRepository.
 */
package app.buildings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class AuthCompleteListener(
    private val callback: ContinuationResumer,
    private val fallbackError: Exception,
    private val expectedUserId: String,
    private val resultData: Map<String, Any?>,
    private val forceRefresh: Boolean
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // The user check runs first. If the signed-in uid changed while the task ran, the flow
        // fails with social_auth_changed even when the task itself succeeded. A missing current
        // user counts as changed.
        if (SocialRepository.firebaseAuth().currentUser?.uid != expectedUserId) {
            SocialRepository.resumeCallback(callback, Result.failure(IllegalStateException("social_auth_changed")))
        } else if (!task.isSuccessful) {
            SocialRepository.resumeCallback(callback, Result.failure(task.exception ?: fallbackError))
        } else {
            SocialRepository.continueAuthFlow(
                callback,
                expectedUserId,
                resultData,
                false,
                forceRefresh
            )
        }
    }
}
