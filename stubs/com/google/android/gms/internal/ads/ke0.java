package com.google.android.gms.internal.ads;

import android.view.View;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a native ad's assets: d a preset attribution view, s the attribution, h and i the media players. */
public class ke0 {
    public View d;
    public Object attribution;
    public Player video;
    public Player image;

    /** A media player of the assets: T hands it a step to run with the ad's views. */
    public static class Player {
        public Object pending;

        public void T(Object step) { pending = step; }
    }

    public Object s() { return attribution; }

    public Player h() { return video; }

    public Player i() { return image; }
}
