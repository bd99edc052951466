package app.buildings

import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import java.util.function.IntPredicate

object TitleNormalizer {

    val WHITESPACE_PATTERN = Regex("[\\s\\p{Z}\\uFEFF]+")

    // Normalizes a title and computes the SHA-256 hash of the result.
    // Returns hex hash or null if title is malformed.
    fun hashNormalized(title: String): String? {
        // The 200 limit counts UTF-16 units of the raw title. Control characters and DEL reject
        // the title.
        if (title.length > 200) return null
        for (c in title) if (c.code < 32 || c.code == 127) return null
        val normalized = title.run {
            Normalizer.normalize(this, Normalizer.Form.NFKC)
                .lowercase(Locale.ROOT)
                .replace(WHITESPACE_PATTERN, " ")
                .trim()
        }
        // The 2..70 range counts code points after normalization and trimming. For example, "  A
        // " becomes "a", which is 1 code point, so the result is null.
        val cpCount = normalized.codePointCount(0, normalized.length)
        if (cpCount !in 2..70 ||
            normalized.codePoints().noneMatch(IntPredicate { Character.isLetterOrDigit(it) })
        ) return null
        val digest = MessageDigest.getInstance("SHA-256").digest(normalized.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    // True when the sort order is "newest" or the source is "search_push".
    fun isNewestOrSearchPush(scriptDefaultOrientation: String?, sortOrder: String?): Boolean = scriptDefaultOrientation == "newest" || sortOrder == "search_push"

    // Normalizes a nullable flag into a 0/1 integer.
    fun resolveFlag(minecraft: Int?, alleles: Boolean, alias: Int): Int {
        // Precedence: a valid minecraft value (0 or 1) wins, then alleles forces 0, then alias if
        // it is 0 or 1, else 1. For example, (5, false, 7) gives 1.
        var variant = minecraft

        if (variant != null) {
            if (variant == 0 || variant == 1) {

            } else {
                variant = null
            }

            if (variant != null) {
                return variant
            }
        }

        if (alleles) {
            return 0
        }

        var extras: Int? = alias

        if (extras == 0 || extras == 1) {

        } else {
            extras = null
        }

        if (extras != null) {
            return extras
        }

        return 1
    }
}
