/*
 * Forwards each result to the wrapped EngineAction only while the shared BooleanRef reads true, so
 * clearing the flag silently drops later results.
 */
package app.buildings

import com.talderex.isometricviewer.engine.EngineAction
import kotlin.jvm.internal.Ref

class ConditionalCallback(
    private val flag: Ref.BooleanRef,
    private val engineCallback: EngineAction,
    private val branch: Int,

) : (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {
        if (flag.element) {
            engineCallback.invoke(result)
        }
    }
}
