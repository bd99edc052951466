package l7

/** The shrinker's outlined throw of Play services' messenger wrapper under a renamed name no jar has. */
object Unsupported {
    @JvmStatic
    fun raise(): Unit = throw IllegalArgumentException("Invalid interface descriptor")
}
