package w0

/** A UI toolkit transform of a value in a scope, under a renamed name no jar has. */
interface ValueTransform {
    fun transform(scope: TransformScope, value: Any?): Any?
}
