package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.graphics.Bitmap
import android.view.View
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.withContext

/**
 * Collects the view's [state]; the flow never completes, so this only returns by cancellation.
 */
public suspend fun FreezeFrameView.observeAttached() {
    state.collect { isAttached ->
        if (isAttached) {
            loadFrame()
        } else {
            clearFrame()
        }
    }
}

private suspend fun FreezeFrameView.loadFrame() {
    // Read before the dispatcher switch, so the frame matches playback time when loading began.
    val positionMs = timeProvider()
    isExtracting = true
    val bitmap: Bitmap? = try {
        withContext(frameExtractor.dispatcher) {
            frameExtractor.extractFrame(adId, positionMs)
        }
    } finally {
        // Reset before the early returns, so it clears even when no frame arrives or the view
        // detached.
        isExtracting = false
    }
    if (bitmap == null) {
        MolocoLogger.info("FreezeFrameOverlay", "[freeze] no frame extracted \u2014 overlay stays hidden")
        return
    }
    // The state may have changed while the frame was being extracted
    if (!state.value) {
        return
    }
    capturedFrame = bitmap
    setImageBitmap(bitmap)
    visibility = View.VISIBLE
}
