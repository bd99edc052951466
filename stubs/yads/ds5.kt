package yads

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for a shrunk Yandex ads SDK listener (not served): its callbacks record what they were told. */
class ds5 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(listener: ds5, error: AdRequestError) = listener.calls.add(error)

        @JvmStatic fun a(listener: ds5, value: is5) = listener.calls.add(value)
    }
}
