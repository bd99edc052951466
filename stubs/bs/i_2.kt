package bs

import com.moloco.sdk.internal.http.HttpClientSettings

/** Stand-in for the Moloco SDK's HTTP client factory under a shrunk name no jar has: a client of the settings handed. */
object i_2 {
    @JvmStatic
    fun a(settings: HttpClientSettings): e_2 = e_2()
}
