/*
 * Continues a callable request once an authentication result arrives. On success it builds a
 * CallableInvocation from the session, key and flags, and hands it to
 * BuildingCatalogUtils.completeWithAuthCheck along with a TaskCompletionSource. It then routes
 * that source's task to ResolutionSuccessHandler or ResolutionFailureListener, and both report to
 * errorHandler. A failed incoming result goes straight to errorHandler through
 * SocialRepository.deliver.
 */
package app.buildings

import account.AuthSession
import app.listeners.ResolutionFailureListener
import app.tasks.CompletionStep
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class CallableResolver(
    private val callableName: kotlin.jvm.internal.i0_2,
    private val key: String,
    private val allowDirect: Boolean,
    private val forceRefresh: Boolean,
    private val attemptCount: kotlin.jvm.internal.g0_2,
    private val errorHandler: ResolutionCallback
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val user = result.getOrNull()
        if (result.isSuccess) {
            // A successful result must hold an AuthSession; any other value, null included, makes
            // this cast throw.
            val authSession = user as AuthSession
            callableName.c = "callable"
            val callableTaskSupplier = TaskSupplier(authSession, 2)
            val responseParser = ResponseParser(10)
            val completionStep = CompletionStep(27)
            val invocation = CallableInvocation(
                authSession,
                key,
                allowDirect,
                forceRefresh,
                callableName,
                attemptCount
            )

            val authWaiter = TaskCompletionSource<Any>()
            BuildingCatalogUtils.completeWithAuthCheck(
                0,
                authWaiter,
                callableTaskSupplier,
                invocation,
                responseParser,
                completionStep
            )
            // Tasks also notify listeners added after completion, so attaching them after the
            // helper call loses no result.
            val task: Task<Any> = authWaiter.task
            val successHandler = ResolutionSuccessHandler(0, authSession, errorHandler)
            task.addOnSuccessListener(AuthResultHandler(successHandler, 12))
                .addOnFailureListener(ResolutionFailureListener(errorHandler, 11))
        }

        val getCauseException = result.exceptionOrNull()
        if (getCauseException != null) {
            SocialRepository.deliver(
                errorHandler,
                Result.failure(getCauseException)
            )
        }
    }
}
