package insets

import android.view.View

/** Stand-in for the window insets helper's view holder under the name the tree uses (no jar has it): the window's decor view. */
class DecorViewHolder(@JvmField val view: View)
