package com.moloco.sdk.acm.services

import kotlinx.coroutines.CoroutineScope

/** Stand-in for the Moloco SDK's lifecycle reporter under its shrunk name (not served): sender, scope and app info. */
class a_2(@JvmField val sender: Any?, @JvmField val scope: CoroutineScope, @JvmField val appInfo: Any?)
