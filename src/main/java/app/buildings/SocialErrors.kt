package app.buildings

import com.google.firebase.functions.FirebaseFunctionsException

/** How a failed social call is reported: a short reason and the error's code. */
object SocialErrors {
    /** The failure's message (the social_* keys the calls fail with), or its kind when it has none. */
    fun reason(error: Throwable): String = (error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName).take(100)

    /** The callable function's status code, or the failure's kind. */
    fun code(error: Throwable): String = (error as? FirebaseFunctionsException)?.code?.name ?: error.javaClass.simpleName
}
