package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's VAST tracking events under their shrunk name (not served). */
enum class c0_2 {
    Start, Progress, FirstQuartile, Midpoint, ThirdQuartile, Complete, CreativeView, Resume, Pause, Rewind, Skip,
    CloseLinear, Mute, UnMute
}
