package com.hyprmx.android.sdk.activity

/** Stand-in for the HyprMX SDK's ad screen (not served; no ad is shown): the activity its adapter names. */
class HyprMXRequiredInformationActivity : android.app.Activity()
