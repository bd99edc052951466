package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's ad view options under their shrunk name (not served), handed to the view factory. */
class n_2
