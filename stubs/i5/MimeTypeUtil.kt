package i5

/** The media player's MIME type helper under a renamed name no jar has: lower case, the usual aliases joined. */
object MimeTypeUtil {
    @JvmStatic
    fun normalizeMimeType(mimeType: String?): String? = when (val type = mimeType?.lowercase()) {
        "audio/x-flac" -> "audio/flac"
        "audio/mp3" -> "audio/mpeg"
        "audio/x-wav" -> "audio/wav"
        else -> type
    }
}
