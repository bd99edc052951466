package app.format

import android.os.Bundle

/** Bundles of string values (FlowAbandonReporter's event). */
object StringFormat {
    /** A bundle of the keys and values given in turn: key, value, key, value... */
    @JvmStatic
    fun of(vararg keysAndValues: String): Bundle = Bundle().apply {
        for (index in 0 until keysAndValues.size - 1 step 2) putString(keysAndValues[index], keysAndValues[index + 1])
    }
}
