package fu

import kotlinx.coroutines.channels.Channel

/** The coroutines library's channel under a shrunk name that no jar has: an unlimited channel; j closes it. */
class e_2(private val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) : Channel<Any?> by channel {
    fun j(cause: Throwable?): Boolean = channel.close(cause)
}
