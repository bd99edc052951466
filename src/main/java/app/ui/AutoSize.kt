package app.ui

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text shrinks to fit between min and max sp. */
fun TextView.setUniformAutoSize(minSp: Int, maxSp: Int) =
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSp, maxSp, 1, TypedValue.COMPLEX_UNIT_SP)

/** Text shrinks to fit with the platform's default bounds. */
fun TextView.setDefaultAutoSize() =
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
