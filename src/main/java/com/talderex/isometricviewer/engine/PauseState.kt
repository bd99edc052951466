package com.talderex.isometricviewer.engine

/** A ChunkedObject's pause flag and the pause version it belongs to. */
class PauseState(@JvmField val paused: Boolean, @JvmField val version: Long)
