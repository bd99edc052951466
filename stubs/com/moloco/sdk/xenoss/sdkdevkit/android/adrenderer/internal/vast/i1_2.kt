package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import org.xmlpull.v1.XmlPullParser
import kotlin.coroutines.Continuation

/** Stand-in for the Moloco SDK's VAST parser under its shrunk name (not served): skips the element it is on. */
object i1_2 {
    @JvmStatic fun C(parser: XmlPullParser, continuation: Continuation<Any?>): Any? {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return Unit
            }
        }
        return Unit
    }
}
