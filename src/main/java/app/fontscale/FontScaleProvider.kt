/*
 * Answers density and font-scale queries through the provider's factory on every call, and keeps
 * only the last measure block set.
 */
package app.fontscale

import app.core2.TypedDelegate
import app.scaling.ActionFactory

class FontScaleProvider : ActionFactory {
    /**
     * Assign this before either getter runs, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var provider: FactoryProvider

    var measureBlock: TypedDelegate? = null

    fun setMeasureBlock(block: (Any?) -> Any?): TypedDelegate {
        val delegate = TypedDelegate(13, false)
        delegate.delegate = block
        measureBlock = delegate
        return delegate
    }

    override fun getDensity(): Float {
        return provider.getFactory().getDensity()
    }

    override fun getFontScale(): Float {
        return provider.getFactory().getFontScale()
    }
}
