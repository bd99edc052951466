package strings

/** Stand-in for shrinker-outlined string joins under this name (not in the tree): the parts appended in order. */
object StringHelpers {
    @JvmStatic
    fun appendAll(builder: StringBuilder, text: String, suffix: String): String = builder.append(text).append(suffix).toString()

    @JvmStatic
    fun finishWith(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}
