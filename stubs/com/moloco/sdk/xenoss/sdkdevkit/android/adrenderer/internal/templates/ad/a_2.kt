package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

/** Stand-in for a shrunk Moloco SDK template ad (not served): its clock (d) and its web view (f). */
class a_2(@JvmField val d: Any?, @JvmField val f: Any?)
