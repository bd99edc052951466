package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Screens drawn edge to edge (SDK 35 draws every screen so) keep their content clear of the system bars. */
object EdgeToEdgeHelper {
    /** With applyInsets, the view takes the system bars' insets as its padding. */
    fun applyEdgeToEdge(view: View, applyInsets: Boolean) {
        if (!applyInsets) return
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            target.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }
}
