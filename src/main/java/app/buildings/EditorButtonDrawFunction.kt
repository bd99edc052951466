/*
 * Canvas callback that draws one layer of an EnchantedWorldEditorButton: layer 0 draws the
 * background, and any other value draws the borders.
 */
package app.buildings

import android.graphics.Canvas
import com.talderex.buildingsformcpe.EnchantedWorldEditorButton

internal class EditorButtonDrawFunction(
    private val button: EnchantedWorldEditorButton,
    private val layer: Int
) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        when (layer) {
            0 -> button.drawBackground(canvas)
            else -> button.drawBorders(canvas)
        }
    }
}
