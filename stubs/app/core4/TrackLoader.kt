package app.core4

/** One track's loader of a streaming period under this name: what it loads, and the loader that runs it. */
class TrackLoader(@JvmField val period: MediaPeriod, @JvmField val track: MediaTrack, @JvmField val index: Int, sourceFactory: Any?) {
    @JvmField val info = Info(Loadable(track, index, sourceFactory))
    @JvmField val loader = Runner()

    class Loadable(@JvmField val track: MediaTrack, @JvmField val index: Int, @JvmField val sourceFactory: Any?)

    class Info(@JvmField val loadable: Loadable)

    /** Keeps what it was asked to load, the callback and the retries allowed; the stand-in streams no data. */
    class Runner {
        @JvmField var loading: Loadable? = null
        @JvmField var callback: Any? = null

        fun startLoading(loadable: Loadable, callback: Any?, minRetryCount: Int) {
            loading = loadable
            this.callback = callback
        }
    }
}
