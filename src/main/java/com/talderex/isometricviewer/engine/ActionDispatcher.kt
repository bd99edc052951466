/*
 * Bundles six untyped arguments and an id into a zero-argument function whose invoke picks a
 * branch by id and casts the arguments to the types that branch needs. Id 0 queues placement work
 * on the GL thread and then rebinds four buttons. Ids 1 to 3 forward to static calls. Any other id
 * stores new values on a target and resets it on change.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import android.widget.ImageButton
import com.inmobi.media.ph0
import org.xmlpull.v1.XmlPullParser
import yads.bq0
import yads.dz3
import yads.lr0
import yads.sz1
import yads.wz1
import yads.xq0
import yads.yt_2

class ActionDispatcher(
        val arg0: Any?,
        val arg1: Any?,
        val arg2: Any?,
        val arg3: Any?,
        val arg4: Any?,
        val arg5: Any?,
        val id: Int
    ) : () -> Any? {
        /**
         * Argument types are checked only when a branch runs, so a mismatched slot throws
         * ClassCastException from invoke. Id 0 and the fallback return Unit; ids 1 to 3 return the
         * forwarded call's result.
         */
        override fun invoke(): Any? = when (id) {
            0 -> {
                val controller = arg0 as BuildingPlacer2
                val activity = arg1 as MainActivity
                val button1 = arg2 as ImageButton
                val button2 = arg3 as ImageButton
                val button3 = arg4 as ImageButton
                val button4 = arg5 as ImageButton
                // The placement the settings may have moved is applied on the GL thread first (bounds
                // and camera), then the four buttons are bound again.
                controller.runOnGlThread(PlacementCallback(1, activity, controller))
                GlUtil.bindPlacementControls(
                    activity, ViewerStateAction(controller, 3),
                    button1, button2, button3, button4, true
                )
                Unit
            }
            1 -> lr0.a(arg0 as List<*>, arg1 as wz1, arg2 as String, arg3 as lr0, arg4 as bq0, arg5 as View)
            2 -> lr0.a(arg0 as lr0, arg1 as yt_2, arg2 as View, arg3 as xq0, arg4 as sz1, arg5 as dz3)
            3 -> ph0.a(
                arg0 as XmlPullParser, arg1 as kotlin.jvm.internal.e0_2, arg2 as ph0,
                arg3 as kotlin.jvm.internal.i0_2, arg4 as kotlin.jvm.internal.i0_2, arg5 as ArrayList<*>
            )
            else -> {
                val target = arg0 as w0.a_2
                val config = arg1 as w0.f_2
                val next = arg2 as w0.c_2
                val label = arg3 as String
                @Suppress("UNCHECKED_CAST")
                val values = arg5 as Array<Any?>
                // Re-attach only when the source or the label changed.
                var changed = false
                // The source is compared by identity but the label by equality, so an equal but
                // distinct source object still counts as a change.
                if (target.d !== next) {
                    target.d = next
                    changed = true
                }
                if (target.e != label) {
                    target.e = label
                    changed = true
                }
                // These three fields are overwritten even when nothing changed; only the reset
                // below depends on the flag.
                target.c = config
                target.f = arg4
                target.g = values
                val current = target.h
                // A null h means no reset happens, even if d or e changed.
                if (current != null && changed) {
                    (current as r3.a_2).x()
                    target.h = null
                    target.a()
                }
                Unit
            }
        }
    }
