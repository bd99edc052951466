package app.buildings

/**
 * The name a profile shows for the signed-in uid it is called on: [anonymous] when no one is signed in or the account
 * is anonymous, else the first non-blank of the account's [name] and the profile's [statsName], else [anonymous].
 */
fun String?.firstNonBlank(name: String?, statsName: String?, anonymous: String, isAnonymous: Boolean): String =
    if (this == null || isAnonymous) anonymous else listOf(name, statsName).firstOrNull { !it.isNullOrBlank() } ?: anonymous
