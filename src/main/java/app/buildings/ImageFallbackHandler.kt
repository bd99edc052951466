package app.buildings

import android.net.Uri
import com.facebook.drawee.controller.BaseControllerListener
import com.talderex.isometricviewer.DeferredDraweeView
import com.ysocorp.ysonetwork.f_2

/** On a failed request, reloads the target from both URIs if it still carries the same tag. */
internal class ImageFallbackHandler(
    val target: DeferredDraweeView,
    val tag: String,
    val primary: Uri,
    val fallback: Uri
) : BaseControllerListener<Any>() {
    override fun onFailure(source: String, message: Throwable) {
        val v = target
        // A view rebound to another image carries a different tag, so no retry overwrites its new
        // content.
        if (v.getTag() == tag) {
            // The retry runs on the loader's executor with the primary URI first, then the
            // fallback.
            ImageLoader.downloadExecutor.execute(
                f_2(
                    v.getContext().getApplicationContext(),
                    listOf(primary, fallback),
                    v,
                    tag,
                    10))
        }
    }
}
