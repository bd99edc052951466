/*
 * Rebuilds per mode (0 none, 1 with GlDispatcher readiness, else true), then awaits any job,
 * returning null without one.
 */
package com.talderex.isometricviewer.engine

suspend fun prepareBuilding(building: Building, mode: Int): Unit? {
    when (mode) {
        0 -> {}
        1 -> building.rebuild(GlDispatcher.instance.isReady())
        else -> building.rebuild(true)
    }
    return building.job?.join()
}
