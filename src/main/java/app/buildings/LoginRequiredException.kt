package app.buildings

/** An upload step refused because the user has to sign in again. */
class LoginRequiredException(message: String? = null) : Exception(message)
