package vast

import android.content.Context
import com.moloco.sdk.internal.services.events.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2

/** Stand-in for the Moloco SDK's VAST renderer factory under an invented name (not served): a plain renderer. */
object VastRendererFactory {
    @JvmStatic
    fun create(
        model: i0_2,
        context: Context,
        tracker: c_2,
        links: w0_2,
        width: Int,
        height: Int,
        callback: Any?,
        option: Any?,
        muted: Boolean,
        extra: Any?,
    ): Any = s_2()
}
