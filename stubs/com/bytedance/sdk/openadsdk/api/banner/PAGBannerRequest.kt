package com.bytedance.sdk.openadsdk.api.banner

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a banner request. */
open class PAGBannerRequest
