package handler

import com.google.firebase.auth.AuthCredential
import xd.SignInResponse

/**
 * Stand-in for FirebaseUI's handler of a provider's sign-in response (a sign-in service, not rebuilt), under the
 * renamed name app.signin.SignInResultListener uses: a credential waiting to be linked, and the responses it is
 * handed to sign in with, which are kept (the account screen, KickoffActivity, signs in here).
 */
class ColorMath {
    @JvmField var pendingCredential: AuthCredential? = null
    @JvmField val responses = ArrayList<SignInResponse>()

    fun startSignIn(response: SignInResponse) {
        responses.add(response)
    }
}
