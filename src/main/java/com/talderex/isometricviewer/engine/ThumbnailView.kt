package com.talderex.isometricviewer.engine

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ImageView that shows the bitmap of the [EditorMaterial] bound to it.
 *
 * Binding the same material again does nothing while a bitmap is shown or a load is
 * still running. If no cached bitmap is available, the view launches a coroutine in
 * [scope] to load it. That coroutine is canceled when the view is re-bound or detached
 * from the window.
 */
internal class ThumbnailView(
	context: Context,
	val scope: LifecycleCoroutineScope,
) : ImageView(context) {
	var tile: EditorMaterial? = null
	var loadJob: Job? = null

	init {
		scaleType = ScaleType.FIT_CENTER
	}

	fun bindTile(material: EditorMaterial?) {
		// A null material equal to a null tile still falls through, clears the image and starts no
		// load.
		if (tile == material) {
			// Same tile - only re-request loading if we no longer have a bitmap and
			// no load is in flight.
			if (drawable == null && loadJob?.isActive != true) Unit else return
		}
		tile = material
		loadJob?.cancel()
		val cached = material?.let { EditorBlockRegistry.bitmapCache[it.key] }
		// Passing null clears the previous material's image while the new one loads.
		setImageBitmap(cached)
		if (material != null && cached == null) {
			loadJob = scope.launch {
				val bitmap = EditorBlockRegistry.loadBlockTexture(context, material)
				// Cancellation only takes effect at suspension points, so a load that already
				// returned can still resume here. Re-checking the binding keeps a stale bitmap off
				// a view that has since been bound to another material.
				if (tile == material) setImageBitmap(bitmap)
			}
		}
	}

	override fun onDetachedFromWindow() {
		loadJob?.cancel()
		super.onDetachedFromWindow()
	}
}
