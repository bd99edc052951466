package xd

import yd.SignInUser

/** Stand-in for the FirebaseUI sign-in screens' response (renamed name): the user, the provider's token and whether the account is new. */
class SignInResponse(@JvmField val user: SignInUser, @JvmField val token: String?, @JvmField val newUser: Boolean = false)
