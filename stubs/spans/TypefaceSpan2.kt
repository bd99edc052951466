package spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Stand-in for a text library's typeface span under a renamed name that no jar has: draws and measures its text in the typeface. */
class TypefaceSpan2(private val typeface: Typeface, @Suppress("UNUSED_PARAMETER") kind: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
