/*
 * Holds one cached host lookup outcome: either a list of addresses or an UnknownHostException,
 * together with a Long until value.
 */
package app.buildings

import java.net.InetAddress
import java.net.UnknownHostException

data class CachedAddresses(
    val until: Long,
    val addresses: List<InetAddress>?,
    val error: UnknownHostException?,
) {
    override fun toString(): String = "Cached(until=$until, addresses=$addresses, error=$error)"
}
