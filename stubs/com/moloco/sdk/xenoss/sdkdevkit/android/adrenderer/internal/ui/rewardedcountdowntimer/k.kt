package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import animation.AnimatedValue

/** The countdown's ring (see b_2.kt): an arc from the top, as long as the share of time left, in [progressColor]. */
class k(
    private val progressColor: Long,
    private val strokeWidth: Float,
    private val progress: AnimatedValue,
    private val textColor: Long,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        if (scope is DrawScope) {
            scope.drawArc(
                Color((progressColor ushr 32).toInt()), -90f, 360f * progress.value, false,
                style = Stroke(strokeWidth * scope.density),
            )
        }
        return Unit
    }
}
