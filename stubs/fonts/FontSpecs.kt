package fonts

/* Stand-ins for the UI toolkit's font weight and family under these names (no jar has them). */

class FontWeightSpec(@JvmField val weight: Int)

class FontFamilySpec(@JvmField val name: String)
