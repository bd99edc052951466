package remote

import java.net.URL

/** A JSON document on a server, fetched with o0_2's last kind: its address. */
class RemoteJsonSource(@JvmField val url: String) {
    companion object {
        @JvmStatic
        fun urlOf(source: RemoteJsonSource): URL = URL(source.url)
    }
}
