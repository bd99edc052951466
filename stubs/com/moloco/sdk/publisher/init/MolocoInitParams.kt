package com.moloco.sdk.publisher.init

import com.moloco.sdk.publisher.MediationInfo

/** Stand-in for the Moloco SDK's init settings (not served). */
class MolocoInitParams(val context: android.content.Context, val appKey: String, val mediationInfo: MediationInfo)
