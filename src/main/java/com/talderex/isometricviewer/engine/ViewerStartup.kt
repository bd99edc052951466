package com.talderex.isometricviewer.engine

/** The viewer's start as a step of its own (r_2 kind 13): the engine's startup (EngineStartupTask) for an activity without saved state. */
class ViewerStartup {
    suspend fun start(activity: MainActivity) = EngineStartupTask(activity, null)()
}
