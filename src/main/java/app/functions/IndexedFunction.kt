package app.functions

/**
 * Kind 2 is TextMatcher.toWordSet's step from a kept word to the tokens it stands for: the first commit shows no
 * other, so a word stands for itself.
 */
class IndexedFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = listOf(value)
}
