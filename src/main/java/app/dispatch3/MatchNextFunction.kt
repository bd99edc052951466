/*
 * Exposes NEXT, a shared Function1 reference that steps a kotlin.text.MatchResult to the following
 * match.
 */
package app.dispatch3

import kotlin.jvm.internal.FunctionReferenceImpl

class MatchNextFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val NEXT = MatchNextFunction(1, MatchResult::class.java, "next", "next()Lkotlin/text/MatchResult;", 0)
    }

    /**
     * Non-MatchResult arguments throw ClassCastException; next() returns null after the last
     * match.
     */
    override fun invoke(result: Any?): Any? {
        val match = result as MatchResult
        // Any MatchResult is advanced through its own next().
        return match.next()
    }
}
