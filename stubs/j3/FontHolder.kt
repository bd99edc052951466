package j3

import android.graphics.Typeface

/** A library's text view font target under a renamed name no jar has: takes a loaded typeface. */
interface FontHolder {
    fun setTypeface(typeface: Typeface?)
}
