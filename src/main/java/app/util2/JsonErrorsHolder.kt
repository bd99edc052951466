package app.util2

import android.util.Log

/** The report of a JSON read that needed an object: AdUtils.parseJsonToMap calls it when the text holds another value, then returns null. */
object JsonErrorsHolder {
    @JvmStatic
    fun fail() {
        Log.w("AdUtils", "JSON text is not an object")
    }
}
