package com.moloco.sdk.internal.ilrd.model

/** Stand-in for the Moloco SDK's revenue network names under their shrunk name (not served): a network's name; a count event with its tags (c);
 * a sign-in provider's error code as the sign-in flow's error number (u); a failure naming a value after its message (e). */
object a_2 {
    @JvmStatic fun t(network: Any?): String = network.toString()

    /** A count event with two tags. */
    @JvmStatic fun c(name: String, key1: String, value1: String, key2: String, value2: String): com.moloco.sdk.acm.d_2 =
        com.moloco.sdk.acm.d_2(name).a(key1, value1).a(key2, value2)

    /** The sign-in flow's number for a provider's error code (11: an unauthorized domain); an unknown code is refused. */
    @JvmStatic fun u(code: String): Int =
        if (code.endsWith("UNAUTHORIZED_DOMAIN")) 11 else throw IllegalArgumentException("unknown error code: $code")

    @JvmStatic fun e(value: Any?, message: String): Throwable = IllegalStateException(message + value)

    /** internals: two values after their labels ("index: 3, size: 2"). */
    @JvmStatic fun d(first: Int, second: Int, firstLabel: String, secondLabel: String): String = firstLabel + first + secondLabel + second
}
