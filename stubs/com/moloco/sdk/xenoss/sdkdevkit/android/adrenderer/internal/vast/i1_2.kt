package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import org.xmlpull.v1.XmlPullParser
import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's VAST parser helpers under their shrunk name (not served): skipping the element the
 * parser is on (C, l), whether it still stands before the document (i), an attribute (f) and a tracking offset (q).
 */
object i1_2 {
    @JvmStatic fun C(parser: XmlPullParser, continuation: Continuation<Any?>): Any? {
        l(parser)
        return Unit
    }

    @JvmStatic fun i(parser: XmlPullParser): Boolean = parser.eventType == XmlPullParser.START_DOCUMENT

    /** Steps over the element the parser is on, its children included, to its end tag. */
    @JvmStatic fun l(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    @JvmStatic fun f(parser: XmlPullParser, name: String): String? = parser.getAttributeValue(null, name)

    /** An offset: "25%" as the percentage 25, "HH:MM:SS[.mmm]" as milliseconds; null when it is neither. */
    @JvmStatic fun q(text: String): Any? {
        val value = text.trim()
        if (value.endsWith("%")) return value.dropLast(1).trim().toIntOrNull()
        val parts = value.split(':')
        if (parts.size != 3) return null
        val hours = parts[0].toLongOrNull() ?: return null
        val minutes = parts[1].toLongOrNull() ?: return null
        val seconds = parts[2].toDoubleOrNull() ?: return null
        return (hours * 3600 + minutes * 60) * 1000 + (seconds * 1000).toLong()
    }
}
