package km

/** Firebase Auth's failure under a renamed name the tree uses (the sign-in service is not rebuilt): its message. */
class AuthFailure(message: String) : Exception(message)
