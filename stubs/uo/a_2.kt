package uo

import java.util.concurrent.CountDownLatch

/** Stand-in for a library internal under a shrunk name no jar has: a holder of a latch that is awaited until it is counted down. */
class a_2 {
    @JvmField val a = CountDownLatch(1)
}
