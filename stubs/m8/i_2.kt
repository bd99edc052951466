package m8

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand

/** A shrunk class of a library under a renamed package that no jar has: a callback that is handed an error ([a]); as
 * ViewPager2's accessibility command that pages back, it is handed to the view's page-left action. */
open class i_2 : AccessibilityViewCommand {
    @JvmField var error: Any? = null

    open fun a(e: Any?) {
        error = e
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = false
}
