package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** Stand-in for a shrunk enum of the Moloco SDK under a name no jar has (not served, not rebuilt): the ad controls whose events are reported (badge, mute, unmute). */
enum class c_2 { AD_BADGE, MUTE, UNMUTE }
