package audiocaps

import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioManager

/**
 * Stand-in for the media player's audio output capabilities under this name (not in the tree): the encodings and the
 * channel count that an HDMI audio plug broadcast reports, or plain PCM stereo when none is plugged.
 */
data class OutputCapabilities(val encodings: List<Int>, val maxChannelCount: Int) {
    companion object {
        @JvmField
        val DEFAULT = OutputCapabilities(listOf(AudioFormat.ENCODING_PCM_16BIT), 2)

        @JvmStatic
        fun fromIntent(context: Context, intent: Intent?): OutputCapabilities {
            if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) return DEFAULT
            val encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS)?.toList() ?: DEFAULT.encodings
            return OutputCapabilities(encodings, intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2))
        }
    }
}
