/*
 * Routes a PixelCopy result code by kind: 0 passes it with first and second to x10.a, and any
 * other kind passes it with a callback and a Bitmap to j_2.a.
 */
package app.dispatch7

import android.graphics.Bitmap
import android.view.PixelCopy
import com.inmobi.media.x10


class PixelCopyListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        when (kind) {
            0 -> x10.a(
                first as kotlin.jvm.internal.e0_2,
                second as x10,
                result
            )

            else -> com.vungle.ads.internal.util.j_2.a(
                first as (Any?) -> Any?,
                second as Bitmap,
                result
            )
        }
    }
}
