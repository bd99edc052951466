package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's creative type under its shrunk name (not served, not rebuilt). */
enum class m_2 { VAST, MRAID, STATIC }
