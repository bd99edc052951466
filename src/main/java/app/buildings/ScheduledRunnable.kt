/*
 * Runs a delayed step for a TrendingFragment load. Kinds 0 to 3 finish the load with timestamp,
 * and other kinds add a loading row only while that load is active and still loading.
 */
package app.buildings

class ScheduledRunnable(
    val target: TrendingFragment,
    val timestamp: Long,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0, 1, 2, 3 ->TrendingFragment.finishLoad(target, timestamp)
            else -> {
                val loadTimestamp = timestamp
                val fragment = target
                if (fragment.isActiveRequest(loadTimestamp) && fragment.loading) {
                    fragment.adapter.addLoadingItem()
                }
            }
        }
    }
}
