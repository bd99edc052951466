/*
 * Adds one fetched document of a request to results. Once completed reaches pending.size, it posts
 * the collected list to the fragment's main handler. results and completed persist across
 * invocations. A document for a detached fragment or an old generation is neither added nor
 * counted.
 */
package app.buildings

import app.dispatch2.CallbackRunnable2
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.jvm.internal.Ref

class OnlineBuildingCollector(
    private val fragment: OnlineBuildingsFragment,
    private val requestId: Int,
    private val userId: String,
    private val results: ArrayList<BuildingOnline>,
    private val completed: Ref.IntRef,
    private val pending: List<*>,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val doc = (value as bn.b_2)
        if (fragment.isAdded && requestId == fragment.generation) {
            val building = try {
                doc.e()
            } catch (e: Exception) {
                null
            }
            val parent = doc.b
            // Documents whose e() or conversion throws are skipped but still counted, so the batch
            // can still finish.
            if (building != null) try {
                        val online = doc.f(BuildingOnline::class.java)
                        online.setCategory(parent.T()?.S() ?: "unsorted")
                        online.setKey(parent.S())
                        online.setPendingModeration(fragment.seenIds.contains(userId))
                        results.add(online)
                    } catch (e: Exception) {
                    }
            completed.element += 1
            // With pending.size 3, only the third counted document posts.
            if (completed.element == pending.size) fragment.mainHandler.post(CallbackRunnable2(fragment, requestId, results, 16))
        }
        return Unit
    }
}
