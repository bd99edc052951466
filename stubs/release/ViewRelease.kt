package release

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Stand-in for the Moloco SDK's inline ad release step under an invented name (not served): forgets the view's id
 * and destroys the MRAID or static view and the scope held in the three object cells.
 */
class ViewRelease(
    private val viewId: Int?,
    private val mraidRef: kotlin.jvm.internal.i0_2,
    private val staticRef: kotlin.jvm.internal.i0_2,
    private val scopeRef: kotlin.jvm.internal.i0_2,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        if (viewId != null) w_2.a.remove(viewId)
        (mraidRef.c as? r_2)?.destroy()
        (staticRef.c as? WebView)?.destroy()
        (scopeRef.c as? CoroutineScope)?.cancel()
        return Unit
    }
}
