package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog

/**
 * The consent sheet as a plain dialog, for when Material's bottom sheet cannot be made (its file is missing; written
 * from its callers): back presses are ignored while [blockBack] is set; [settings] keep the sheet's header and style.
 */
class ConsentDialog(activity: Activity) : Dialog(activity) {
    @JvmField var blockBack = false
    @JvmField var settings: Settings? = null

    fun initSettings() {
        settings = Settings()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (!blockBack) super.onBackPressed()
    }

    class Settings {
        @JvmField var showHeader = true
        @JvmField var style = 0

        fun setStyle(style: Int) {
            this.style = style
        }
    }
}
