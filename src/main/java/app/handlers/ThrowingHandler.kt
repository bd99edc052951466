package app.handlers

import app.builders.BuilderUtils

/** Handler that always fails with a [NullPointerException] once its input has been checked. */
class ThrowingHandler private constructor(private val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField
        val FIRST = ThrowingHandler(0)

        @JvmField
        val SECOND = ThrowingHandler(1)
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The cast throws ClassCastException for non-HandlerInput values, so only matching
            // input reaches the NullPointerException.
            value as HandlerInput
            throw NullPointerException()
        }
        else -> {
            // Any kind but 0 hands the value to BuilderUtils.consume before throwing.
            BuilderUtils.consume(value)
            throw NullPointerException()
        }
    }
}
