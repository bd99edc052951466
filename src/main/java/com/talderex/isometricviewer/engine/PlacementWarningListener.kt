package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.content.DialogInterface

/**
 * Starts the placement once the user accepts the placement height warning.
 */
class PlacementWarningListener(
    @JvmField
    val session: EditorController,
    @JvmField
    val volume: EditorVolume,
    @JvmField
    val replaceExisting: Boolean,
    @JvmField
    val building: Building,
    @JvmField
    val position: IntArray
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The click can arrive after the activity starts closing, so it is dropped then instead of
        // starting a placement.
        if (this.session.activity.isFinishing || this.session.activity.isDestroyed) {
            return
        }
        // Only go on if the preview still shows the same volume
        if (this.session.buildings.state.optJSONObject("preview")?.optString("volume") == this.volume.directory.getName()) {
            // Tracked only when the preview still names this volume, so a stale dialog records no
            // acceptance.
            Analytics.track(
                this.session.analytics,
                "placement_height_warning",
                "accepted",
                null,
                null,
                28
            )
            this.session.startPlacement(this.volume, this.replaceExisting, this.building, this.position, true)
        }
    }
}
