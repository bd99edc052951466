/*
 * Wraps a delegate as a function whose result depends on kind. Kind 0 keeps only the shown views
 * from the delegate's iterable and passes them to dt.o_2.u1. Kinds 1 to 4 run the delegate and
 * return Unit, and kind 4 logs first. Kinds 5 to 7 hand the delegate to outside helpers. Any other
 * kind casts the result to a List.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import com.moloco.sdk.internal.MolocoLogger
import javax.net.ssl.SSLPeerUnverifiedException
import yads.g25
import yads.li2

class DelegatingInvoker(
    val kind: Int,
    val delegate: () -> Any?
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
            0 -> dt.o_2.u1((delegate.invoke() as Iterable<*>).filter { (it as View).isShown }, 1)
            1 -> {
                delegate.invoke()
                Unit
            }
            2 -> {
                delegate.invoke()
                Unit
            }

            3 -> {
                delegate.invoke()
                Unit
            }

            4 -> {
                MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
                delegate.invoke()
                Unit
            }

            5 -> g25.a(delegate)
            6 -> li2.a(delegate)
            7 -> com.inmobi.media.d_2.b(delegate)
            else -> try {
                // Only SSLPeerUnverifiedException is turned into an empty list. A result that is
                // not a List still throws ClassCastException.
                delegate.invoke() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
        }
}
