package units

/* Stand-ins for the UI toolkit's density and layout direction under the names the tree uses (no jar has them). */

class ScreenDensity(@JvmField val density: Float, @JvmField val fontScale: Float)

enum class LayoutOrientation { Ltr, Rtl }
