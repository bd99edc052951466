package hu

import kotlinx.coroutines.flow.FlowCollector

/** The coroutines library's combine step under a shrunk name that no jar has: sends each value of flow [index] into the channel. */
class m_2(private val channel: fu.e_2, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
    }
}
