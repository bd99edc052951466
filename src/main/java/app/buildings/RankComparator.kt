package app.buildings

/** A merged comparator; kind 1: the home rotation's seen keys by their counter, the most recently seen first. */
class RankComparator(private val kind: Int) : Comparator<Map.Entry<String, Long>> {
    override fun compare(a: Map.Entry<String, Long>, b: Map.Entry<String, Long>): Int = b.value.compareTo(a.value)
}
