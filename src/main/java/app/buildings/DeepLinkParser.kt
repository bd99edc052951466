/*
 * Turns an install referrer string into an InstallReferrer and maps referrer sources to names.
 * parseDeepLink URL-decodes the whole string and splits it into key=value pairs. It then validates
 * the building reference, normalises the source through normalizeSource and checks the campaign.
 * shareInstallName maps an already normalised source to a name.
 */
package app.buildings

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.regex.Pattern

object DeepLinkParser {
    val validSources = setOf("", "share", "direct", "push", "author_push")

    /**
     * Only four sources have a name; author_push and any other value give null.
     */
    fun shareInstallName(source: String): String? =
        when (source) {
            "share" -> "shareInstallFromShare"
            "push" -> "shareInstallFromPush"
            "" -> "shareInstallFromQrCode"
            "direct" -> "shareInstallFromDirect"
            else -> null
        }

    /**
     * Trims and lower-cases with a fixed locale before the check, e.g. " Push " becomes push and
     * "email" becomes unknown.
     */
    fun normalizeSource(rawSource: String?): String {
        val source = rawSource?.trim()?.lowercase(Locale.US) ?: ""
        return source.takeIf { it in validSources } ?: "unknown"
    }

    @JvmStatic
    fun parseDeepLink(rawReferrer: String?): InstallReferrer? {
        if (rawReferrer.isNullOrBlank()) return null
        // Decoding happens before splitting, so encoded separators act as real ones; if decoding
        // throws on malformed input the raw string is used.
        val decoded = runCatching {
            URLDecoder.decode(rawReferrer, StandardCharsets.UTF_8.name())
        }.getOrDefault(rawReferrer)
        val parts = decoded.split('&')
        // Pieces without '=' are dropped, values may contain further '=', and for a repeated key
        // the last value wins.
        val values = parts.asSequence()
            .mapNotNull { part ->
                val pair = part.split('=', limit = 2)
                if (pair.size == 2) pair[0] to pair[1] else null
            }
            .toMap()
        // A leading piece without '=' serves as the reference when no key provides one.
        val firstPart = parts.firstOrNull()?.takeUnless { '=' in it }?.trim()
        val refer = values["building_ref"] ?: values[""] ?: firstPart
        val buildingRef = refer?.takeIf { ref ->
            val parts = ref.split(*charArrayOf())
            parts.size == 3 && parts[0] == "buildings" &&
                Pattern.compile("").matcher(parts[1]).matches() &&
                Pattern.compile("").matcher(parts[2]).matches()
        }
        // rawSource, not the normalised value, decides below whether a referrer exists, so
        // source=foo alone still yields one with source store.
        val rawSource = values["source"] ?: values["refer"]
        // Links without a recognised source are treated as store installs.
        val normalizedSource = normalizeSource(rawSource).let { if (it == "unknown") "store" else it }
        // The campaign is kept only if it is 1 to 64 characters of letters, digits, underscore or
        // hyphen; anything else becomes null.
        val campaign = values[""]?.trim()
            ?.takeIf { value ->
                value.length in 1..64 && value.all { char ->
                    char.isLetterOrDigit() || char == '_' || char == '-'
                }
            }
        if (buildingRef == null && rawSource == null && campaign == null) return null
        return InstallReferrer(buildingRef, normalizedSource, campaign)
    }
}
