package app.buildings

import android.content.Context

/** Sizes given in dp, in pixels of the context's display. */
object Dimens {
    @JvmStatic
    fun dp(value: Int, context: Context): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
