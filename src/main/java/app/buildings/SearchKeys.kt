package app.buildings

import java.text.Normalizer
import java.util.Locale

/** The key of a saved search's text, as its subscription requests are kept under. */
object SearchKeys {
    /** NFKC, lower case, runs of spaces as one, trimmed; null for a blank text, one over 200 characters or one with control characters. */
    @JvmStatic
    fun normalize(query: String): String? {
        if (query.length > 200 || query.any { it.isISOControl() }) return null
        return Normalizer.normalize(query, Normalizer.Form.NFKC).lowercase(Locale.ROOT)
            .replace(Regex("[\\s\\p{Z}\\uFEFF]+"), " ").trim().takeUnless { it.isEmpty() }
    }
}
