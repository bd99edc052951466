package font

import android.graphics.Typeface

/*
 * Stand-ins for a text library's font types under renamed names that no jar has: a family, weight, style and
 * synthesis value, and the resolver that turns them into a platform typeface.
 */

open class FontFamily

class FontWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val NORMAL = FontWeight(400)
    }
}

/** 0 normal, 1 italic. */
class FontStyle(@JvmField val value: Int)

class FontVariation(@JvmField val value: Int)

/** A resolved typeface (value). */
class TypefaceResult(@JvmField val value: Any?)

/** Resolves a family, weight and style to a typeface: bold from weight 600, italic for style 1. */
class FontFamilyResolver {
    fun resolve(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): TypefaceResult {
        val bold = weight.weight >= 600
        val italic = style == 1
        val flags = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return TypefaceResult(Typeface.create(Typeface.DEFAULT, flags))
    }
}
