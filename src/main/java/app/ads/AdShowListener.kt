package app.ads

/** Told once when an interstitial show ends, whether the ad was seen or skipped. */
fun interface AdShowListener {
    fun onAdShowFinished(shown: Boolean)
}
