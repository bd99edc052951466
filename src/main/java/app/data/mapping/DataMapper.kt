/*
 * Each instance fixes one conversion through kind, and map casts its input to the type that kind
 * expects before converting it directly or through a private helper; helpers return null when the
 * input does not qualify.
 */
package app.data.mapping

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import com.moloco.sdk.internal.ilrd.model.a_2
import errors.ErrorReporter
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import request.RequestContext
import util.UriUtils

/** Maps an input by [kind]: bytes, file URIs, URLs, resource ids, named resource URIs, or URI strings. */
class DataMapper(@JvmField val kind: Int) {
    /**
     * A cast that does not match kind throws ClassCastException; kinds other than 0 to 4 treat
     * data as a String.
     */
    fun map(data: Any, requestContext: RequestContext): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> (data as Uri).toFileOrNull()
            2 -> (data as HttpUrl).toString()
            3 -> (data as Number).toInt().toDrawableUri(requestContext.context)
            4 -> (data as Uri).toResourceIdUri(requestContext.context)
            else -> Uri.parse(data as String)
        }
    }

    /**
     * Only URIs with no scheme or the file scheme, an absolute path and at least one path segment
     * qualify; the scheme is removed before the string becomes a File.
     */
    private fun Uri.toFileOrNull() = takeIf {
        !UriUtils.isAssetOrResource(this) && it.scheme.let { scheme -> scheme == null || scheme == ContentResolver.SCHEME_FILE } && it.path.orEmpty().startsWith('/') && it.pathSegments.firstOrNull() != null
    }?.let { uri ->
        File((if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri).toString())
    }

    private fun Int.toDrawableUri(context: Context): Uri? {
        return try {
            context.resources.getResourceEntryName(this) ?: return null
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$this")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    // Turns an "android.resource://package/type/name" URI into its numeric identifier form.
    private fun Uri.toResourceIdUri(context: Context): Uri? {
        if (scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val host = authority
            // Only an authority plus exactly two segments, type then name, is accepted; other
            // shapes return null unreported.
            if (host != null && !host.isBlank() && pathSegments.size == 2) {
                val packageName = authority ?: ""
                val resources = context.packageManager.getResourcesForApplication(packageName)
                val segments = pathSegments
                val type = segments[0]
                val identifier = resources.getIdentifier(segments[1], type, packageName)
                // getIdentifier returns 0 for an unknown resource, so that case is reported
                // instead.
                if (identifier != 0) {
                    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$identifier")
                }
                ErrorReporter.report(a_2.e(this, "Invalid android.resource URI: "))
            }
        }
        return null
    }
}
