package app.shared

import com.facebook.binaryresource.BinaryResource
import com.facebook.cache.common.CacheKey
import com.facebook.cache.disk.FileCache
import com.facebook.imagepipeline.image.EncodedImage

/**
 * Stand-in for the image library's buffered disk cache under the name the tree uses (the served class keeps these
 * members private): its staging area ([cache], the tree's ResourceCache) and the write of an encoded image into the
 * disk cache ([load]).
 */
class ResourceLoader(@JvmField val cache: Any?, private val fileCache: FileCache) {
    fun load(key: CacheKey, image: EncodedImage): BinaryResource? {
        val input = image.inputStream ?: return null
        return fileCache.insert(key) { out -> input.use { it.copyTo(out) } }
    }
}
