package com.talderex.isometricviewer.engine

/** One EngineRenderer.setScreen call: the new screen, the one it replaces, and the slot version it was made at. */
data class ScreenRequest(@JvmField val screen: EngineScreen, @JvmField val previous: EngineScreen?, @JvmField val version: Long)
