package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation

/** A deferred suspending action ([action], handed its continuation) that app.ads.SuspendStateMachine kind 9 runs. */
class DeferredAction(@JvmField val action: (Continuation<Any?>) -> Any?)
