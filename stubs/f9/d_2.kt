package f9

/** Stand-in for the image loader builder's lazy parts under a shrunk name no jar has (not served): kind 0 makes the memory cache; the stand-in keeps no disk cache (kind 1). */
class d_2(@JvmField val builder: cj.e_2, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) n9.c_2(n9.c_2.StrongCache(100), app.core.k1_2()) else null
}
