package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

/** Stand-in for the Moloco SDK's media renderer (not in the tree; no ad media is fetched): its config, lifecycle tracker, download request and context holder. */
class MediaRenderer(@JvmField val config: MediaConfig, @JvmField val tracker: Any?, @JvmField val request: Any?, @JvmField val context: Any?)
