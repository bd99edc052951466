/*
 * Watches content changes and reports the music-stream volume as a percentage of its maximum. The
 * listener is called only when the computed value differs from the last one reported.
 */
package com.talmevex.adsdk.inner.monitor;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

final class VolumeObserver extends ContentObserver {
    private final Context context;
    /**
     * The value -1 lies outside 0 to 100, so the first computed volume is always reported.
     */
    private float lastVolume = -1f;
    private final VolumeListener listener;

    /**
     * Volume change listener interface
     */
    public interface VolumeListener {
        void onVolumeChanged(float volumePercent);
    }

    public VolumeObserver(Handler handler, Context context, VolumeListener listener) {
        super(handler);
        // Keeps the application context, so the observer does not hold on to the context that was
        // passed in.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If no AudioManager is returned, the volume is reported as 100.
        float vol = 100f;
        if (audio != null) {
            int cur = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // For example, a current volume of 5 with a maximum of 15 gives about 33.3.
            vol = 100f * ((float) cur / (float) max);
        }
        if (vol != lastVolume) {
            lastVolume = vol;
            if (listener != null) {
                listener.onVolumeChanged(vol);
            }
        }
    }
}
