/*
 * Holds a parser, a ph0 helper and two e0_2 values as a Callback2 whose invoke later calls a
 * four-argument ph0.a.
 */
package app.dispatch7

import callback.Callback2
import com.inmobi.media.ph0
import kotlin.jvm.internal.e0_2
import org.xmlpull.v1.XmlPullParser

class ParseInvoker : Callback2 {
    // Selects which argument order is passed to ph0.a
    @JvmField val mode: Int
    @JvmField val parser: XmlPullParser
    @JvmField val helper: ph0
    @JvmField val first: e0_2
    @JvmField val second: e0_2

    /**
     * Choosing this constructor sets mode 0, so invoke passes the helper before first.
     */
    constructor(parser: XmlPullParser, helper: ph0, first: e0_2, second: e0_2) {
        mode = 0
        this.parser = parser
        this.helper = helper
        this.first = first
        this.second = second
    }
    /**
     * With helper and first swapped in this signature, mode becomes 1 and invoke passes parser,
     * first, helper, second.
     */
    constructor(parser: XmlPullParser, first: e0_2, helper: ph0, second: e0_2) {
        mode = 1
        this.parser = parser
        this.first = first
        this.helper = helper
        this.second = second
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> ph0.a(parser, helper, first, second)
            else -> ph0.a(parser, first, helper, second)
        }
    }
}
