package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's companion resource under a shrunk name (not served): a static link (h0_2), HTML markup (f0_2) or an iframe link (g0_2). */
sealed class i0_2
