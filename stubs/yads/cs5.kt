package yads

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for a shrunk Yandex ads SDK listener (not served): its callbacks record what they were told. */
class cs5 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(listener: cs5, value: as5) = listener.calls.add(value)

        @JvmStatic fun a(listener: cs5, error: AdRequestError) = listener.calls.add(error)
    }
}
