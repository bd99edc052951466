package b0

import kotlinx.coroutines.flow.FlowCollector

/** A shrunk class of a library under a renamed package that no jar has: counts the interactions collected for a node. */
class t_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val node: u_2, @JvmField val kind: Int) :
    FlowCollector<Any?> {
    @JvmField var count = 0

    override suspend fun emit(value: Any?) {
        count++
    }
}
