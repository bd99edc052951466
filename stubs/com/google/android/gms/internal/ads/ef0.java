package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a reads the audio state once ci1's AudioManager is set. */
public class ef0 {
    public int volume = -1;

    public void a() {
        if (ci1.c != null) volume = ci1.c.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
    }
}
