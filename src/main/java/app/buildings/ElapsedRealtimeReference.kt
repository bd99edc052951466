/*
 * Exposes SystemClock.elapsedRealtime as a no-argument function object returning the boxed current
 * value.
 */
package app.buildings

import android.os.SystemClock

import kotlin.jvm.internal.FunctionReferenceImpl

object ElapsedRealtimeReference : FunctionReferenceImpl(0, SystemClock::class.java, "elapsedRealtime", "elapsedRealtime()J", 0), () -> Any? {
    override fun invoke(): Any? = SystemClock.elapsedRealtime()
}
