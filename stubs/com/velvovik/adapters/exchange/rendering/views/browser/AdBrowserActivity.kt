package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity

/** Stand-in for the in-tree SDK's in-app browser screen (not served, not rebuilt): a plain screen. */
class AdBrowserActivity : Activity()
