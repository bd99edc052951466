package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.content.Context
import android.view.View

/** Stand-in for the Moloco SDK's ad view under its shrunk name (not served): a plain view. */
open class a_2(context: Context) : View(context)
