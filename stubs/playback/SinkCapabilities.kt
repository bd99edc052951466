package playback

import android.content.Context
import android.content.Intent
import audiocaps.OutputCapabilities
import common.PlaybackAttributes

/**
 * Stand-in for the media player's audio sink capabilities under this name (not in the tree): what the output reports
 * for the given attributes and device; the plug broadcast decides, as for [OutputCapabilities].
 */
data class SinkCapabilities(val output: OutputCapabilities, val attributes: PlaybackAttributes?, val device: RoutedDevice?) {
    companion object {
        @JvmStatic
        fun fromIntent(context: Context, intent: Intent?, attributes: PlaybackAttributes?, device: RoutedDevice?) =
            SinkCapabilities(OutputCapabilities.fromIntent(context, intent), attributes, device)
    }
}
