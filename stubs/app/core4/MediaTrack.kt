package app.core4

import android.net.Uri

/** A playable track of a streaming session under this name: the response headers, its media section and the session's address. */
class MediaTrack(@JvmField val headers: ResponseHeaders, @JvmField val media: MediaSection, @JvmField val uri: Uri)
