package yads

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for a shrunk Yandex ads SDK loader (not served): its load callbacks record what they were told. */
class at5 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(loader: at5, result: ys5) = loader.calls.add(result)

        @JvmStatic fun a(loader: at5, error: AdRequestError) = loader.calls.add(error)
    }
}
