package ui

import android.app.Activity
import android.widget.Toast

/** Short messages on a screen: an information and an error (a short toast each). */
object Messages {
    @JvmStatic
    fun showInfo(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showError(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
