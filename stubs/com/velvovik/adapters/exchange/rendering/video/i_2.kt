package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video tracking events under a shrunk name (not served, not rebuilt). */
enum class i_2 { AD_IMPRESSION, AD_CLICK, AD_ERROR }
