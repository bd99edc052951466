package com.quarilin.ads.core.divkit

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import yads.DivContainer
import yads.DivLayoutHost
import yads.DivLayoutSpec

/**
 * Stand-in for the quarilin ad SDK's gallery grid layout manager (not served, not rebuilt): a staggered grid in the
 * spec's orientation that knows the RecyclerView it is attached to.
 */
open class AdsDivGridLayoutManager(
    val container: DivContainer,
    val host: DivLayoutHost,
    val spec: DivLayoutSpec,
    spanCount: Int,
) : StaggeredGridLayoutManager(spanCount, spec.orientation) {
    private var attached: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        attached = view
    }

    fun getRecyclerView(): RecyclerView = attached ?: throw IllegalStateException("not attached")
}
