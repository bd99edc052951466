package com.talderex.isometricviewer.engine

/** What MainActivity runs once its world has been let go for a reload (n0_2 kind 6), unless it is finishing. */
fun interface ActivityCallback {
    fun invoke()
}
