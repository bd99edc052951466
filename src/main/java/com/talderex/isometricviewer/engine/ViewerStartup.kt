package com.talderex.isometricviewer.engine

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The viewer's start as a step of its own (r_2 kind 13): the engine's startup (EngineStartupTask) launched for an activity without saved state, as onCreate launches it. */
class ViewerStartup {
    fun start(activity: MainActivity) = activity.lifecycleScope.launch(Dispatchers.Default) { EngineStartupTask(activity, null)() }
}
