package xd

import yd.SignInUser

/** Stand-in for the FirebaseUI sign-in screens' response (renamed name): the user and the provider's token. */
class SignInResponse(@JvmField val user: SignInUser, @JvmField val token: String?)
