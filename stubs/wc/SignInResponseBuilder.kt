package wc

import xd.SignInResponse
import yd.SignInUser

/** Stand-in for the FirebaseUI sign-in screens' response builder (renamed name). */
class SignInResponseBuilder(private val user: SignInUser) {
    @JvmField var token: String? = null
    @JvmField var newUser = false

    fun build(): SignInResponse = SignInResponse(user, token, newUser)
}
