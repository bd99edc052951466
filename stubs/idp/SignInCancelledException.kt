package idp

/** Stand-in for FirebaseUI's cancellation by the user (a sign-in service, not rebuilt), under a renamed name. */
class SignInCancelledException(message: String? = "The user cancelled the sign-in.") : Exception(message)
