package au

import kotlinx.coroutines.channels.ProducerScope

/** A shrunk callback of a library under a renamed package (not served): sends what it is given on. */
class x_2(@JvmField val scope: ProducerScope<Any?>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        scope.trySend(value)
    }
}
