package km

import xd.SignInResponse

/** Stand-in for the FirebaseUI sign-in screens' receiver of a provider's response (renamed name). */
fun interface AuthResultSink {
    fun onResponse(response: SignInResponse)
}
