package image

import android.graphics.BitmapFactory

/** Stand-in for an image loader's encoded image under the name the tree uses (no jar has it): its size and rotation, read from the bytes once asked. */
class ImageInfo(private val bytes: ByteArray, rotation: Int = 0) {
    @JvmField var width = -1
    @JvmField var height = -1
    @JvmField var rotation = rotation

    fun ensureParsed() {
        if (width >= 0) return
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        width = options.outWidth
        height = options.outHeight
    }
}
