package com.talderex.isometricviewer.engine

import java.util.concurrent.CountDownLatch

/**
 * One operation at a time on a world: each acquire stands behind the operation that came before it on the same world
 * (previous, whose latch opens when it is released), and release lets the next one go on with the error this one
 * ended with, if any.
 */
object WorldOperationLocks {
    class Lock(private val worldName: String, @JvmField val previous: Lock?) {
        @JvmField
        val latch = CountDownLatch(1)

        @Volatile
        @JvmField
        var error: Throwable? = null

        fun release(error: Throwable?) {
            this.error = error
            synchronized(tails) {
                if (tails[worldName] === this) tails.remove(worldName)
            }
            latch.countDown()
        }
    }

    private val tails = HashMap<String, Lock>()

    @JvmStatic
    fun acquire(worldName: String): Lock = synchronized(tails) {
        Lock(worldName, tails[worldName]).also { tails[worldName] = it }
    }
}
