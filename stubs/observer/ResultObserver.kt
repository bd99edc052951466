package observer

import com.firebase.ui.auth.ui.HelperActivityBase

/**
 * Stand-in for FirebaseUI's observer of a sign-in step's outcome (a sign-in service, not rebuilt), under the renamed
 * name app.signin.SignInResultListener extends: the screen it reports to, and the step's success or failure.
 */
abstract class ResultObserver(@JvmField val activity: HelperActivityBase) {
    abstract fun onSuccess(o: Any?)

    abstract fun onFailure(e: Exception)
}
