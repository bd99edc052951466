package app.buildings

import android.net.Uri
import com.talderex.buildingsformcpe.PreviewCarouselView
import java.lang.ref.WeakReference

/**
 * Kind 2: once image loading has started, a carousel page's preview image is loaded into the view,
 * unless the view is gone or shows another page ([key]) by then.
 */
class PreviewDownloadTask(
    private val kind: Int,
    private val view: WeakReference<PreviewCarouselView>,
    private val key: String,
    private val url: String,
) : Runnable {
    override fun run() {
        val carousel = view.get() ?: return
        if (kind == 2 && carousel.contentKey == key) {
            carousel.setImageURI(Uri.parse(url))
        }
    }
}
