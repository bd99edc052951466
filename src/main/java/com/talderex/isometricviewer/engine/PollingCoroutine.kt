package com.talderex.isometricviewer.engine

import kotlinx.coroutines.delay

/**
 * Polls without timeout: kind nonzero waits until ready, kind 0 until idle.
 */
suspend fun pollTarget(target: TileMeshLayer, kind: Int) {
    if (kind != 0) {
        while (!target.isReady) {
            delay(10L)
        }
        return
    }
    while (!target.isIdle) {
        delay(20L)
    }
}
