package com.talderex.isometricviewer.engine

import android.widget.ImageView

/**
 * The block icons' list of the picker: the image views whose icon is still being decoded (o0_2 kind 3 drops a view
 * once its icon is set).
 */
class PreviewAdapter {
    @JvmField val loadingViews: MutableSet<ImageView> = HashSet()
}
