package com.talderex.isometricviewer.engine

/** The marker a backup waiter reads before it waits (androidx.room.c_2 kind 3). */
object WaitMarker {
    @JvmField val value = Any()
}
