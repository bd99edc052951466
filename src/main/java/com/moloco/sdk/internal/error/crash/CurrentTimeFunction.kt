/*
 * Supplies wall-clock milliseconds as a function value for clock fields.
 */
package com.moloco.sdk.internal.error.crash

internal object CurrentTimeFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
