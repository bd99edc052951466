package playback;

import android.net.Uri;
import android.os.Bundle;

import app.dispatch2.Bundleable;
import bundling.BundleableCreator;

/** Stand-in for the media library's ad group of a playback's ad plan under a name no jar has (not served): its fields and the bundle keys they are read from. */
public final class AdGroup implements Bundleable {
    public static final String TIME_US = "0";
    public static final String COUNT = "1";
    public static final String URIS = "2";
    public static final String STATES = "3";
    public static final String DURATIONS_US = "4";
    public static final String CONTENT_POSITION = "5";
    public static final String PLAYED = "6";
    public static final String FLAGS = "7";
    public static final BundleableCreator CREATOR = new app.dispatch7.ReflectiveHelper(6);

    public final long timeUs;
    public final int count;
    public final int flags;
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final long contentResumeOffsetUs;
    public final boolean played;

    public AdGroup(long timeUs, int count, int flags, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean played) {
        this.timeUs = timeUs;
        this.count = count;
        this.flags = flags;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.played = played;
    }
}
