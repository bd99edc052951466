package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * A merged pre-draw listener; kind 1 (CatalogHelper.addEmptyStateButton): the empty list's action
 * button shows only while the empty text shows its message.
 */
class y0_2(
    private val kind: Int,
    private val text: TextView,
    private val message: String,
    private val button: View,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val shown = text.visibility == View.VISIBLE && text.text.toString() == message
        val visibility = if (shown) View.VISIBLE else View.GONE
        if (button.visibility != visibility) button.visibility = visibility
        return true
    }
}
