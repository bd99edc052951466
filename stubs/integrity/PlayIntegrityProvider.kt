package integrity

/** Stand-in for App Check's Play Integrity provider under a renamed name (not served): its backend client and retry state. */
class PlayIntegrityProvider(
    @JvmField val client: network.NetworkClient,
    @JvmField val retryManager: com.google.android.gms.internal.ads.pa_2,
)
