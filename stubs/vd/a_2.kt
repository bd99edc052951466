package vd

import android.content.Context

/**
 * Stand-in for a merged class of the Moloco SDK under a shrunk name no jar has: its application context holder (the
 * running application, AppFiles.context), and its icon button composable in compiled form, which records what it was handed.
 */
object a_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic
    fun f(
        painter: androidx.compose.ui.graphics.painter.Painter, onClick: Function0<*>, modifier: Any?, enabled: Boolean,
        contentDescription: String?, tint: Long, size: Long, padding: Long, background: Any?, backgroundColor: Long,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        recorded.add(listOf(painter, onClick, enabled, contentDescription, tint))
    }

    @JvmStatic
    fun d(unused: Any?): Context = localfirebase.AppFiles.context()
}
