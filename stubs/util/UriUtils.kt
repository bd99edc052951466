package util

import android.net.Uri

/** Stand-in for an image loader's URI helper under an invented name (not in the tree): whether a file URI points into the app's assets. */
object UriUtils {
    @JvmStatic fun isAssetOrResource(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
