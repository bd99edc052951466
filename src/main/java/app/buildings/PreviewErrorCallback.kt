/*
 * When a preview fails to load, reloads the image only if the view still shows this key and is
 * attached to a window.
 */
package app.buildings

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.talderex.buildingsformcpe.PreviewCarouselView

class PreviewErrorCallback(private val view: PreviewCarouselView, private val key: String) : BaseControllerListener<ImageInfo>() {
    override fun onFailure(id: String?, throwable: Throwable?) {
        if (view.contentKey != key) return
        if (!view.isAttachedToWindow) return
        view.loadImage()
    }
}
