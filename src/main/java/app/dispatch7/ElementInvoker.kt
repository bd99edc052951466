/*
 * Holds a parser, a ph0 helper and an e0_2 state so a later Callback2 invoke can pass them to one
 * static ph0 routine.
 */
package app.dispatch7

import callback.Callback2
import com.inmobi.media.ph0
import kotlin.jvm.internal.e0_2
import org.xmlpull.v1.XmlPullParser

// mode 0 calls ph0.b, any other value calls ph0.a
class ElementInvoker(@JvmField val parser: XmlPullParser, @JvmField val helper: ph0,
                     @JvmField val state: e0_2, @JvmField val mode: Int) : Callback2 {
    /**
     * Any mode other than 0 falls to ph0.a, and the routine's result is returned unchanged.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> ph0.b(parser, helper, state)
            else -> ph0.a(parser, helper, state)
        }
    }
}
