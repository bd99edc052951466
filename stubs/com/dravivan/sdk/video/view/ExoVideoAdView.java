package com.dravivan.sdk.video.view;

import android.content.Context;

/** Stand-in for the dravivan ad SDK's video ad player view (not in the tree): the player view as an ad's video. */
public class ExoVideoAdView extends ExoVideoView {
    public ExoVideoAdView(Context context) {
        super(context);
    }
}
