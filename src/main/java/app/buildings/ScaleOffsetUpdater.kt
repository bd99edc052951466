package app.buildings

import com.talderex.buildingsformcpe.PreviewCarouselView

/** One frame of the carousel's snap back: scale and offsets go from where they started (fraction 0) to unzoomed (1). */
class ScaleOffsetUpdater(
    private val view: PreviewCarouselView,
    private val startScale: Float,
    private val startOffsetX: Float,
    private val startOffsetY: Float,
) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        view.scale = startScale + (1f - startScale) * fraction
        view.offsetX = startOffsetX * (1f - fraction)
        view.offsetY = startOffsetY * (1f - fraction)
        view.invalidate()
    }
}
