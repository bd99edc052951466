/*
 * Passes each result on to the wrapped function only while the shared BooleanRef reads true;
 * otherwise the result is dropped.
 */
package app.buildings

import kotlin.jvm.internal.Ref

class ConditionalForwarder(
    private val flag: Ref.BooleanRef,
    private val callback: (Result<Any?>) -> Unit,
    private val branch: Int,

) : (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {
        if (flag.element) {
            callback.invoke(result)
        }
    }
}
