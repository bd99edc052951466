package com.startapp.sdk.internal

/** Stand-in for a shrunk Start.io SDK task (not served): handing it to a receiver records it there. */
class d7_2 {
    companion object {
        @JvmStatic fun a(receiver: mb_2, task: d7_2) = receiver.received.add(task)
    }
}
