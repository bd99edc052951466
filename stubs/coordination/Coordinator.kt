package coordination

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): its metadata and environment, and the exposures dispatched to it (recorded). */
open class Coordinator(@JvmField val metadata: Any?, @JvmField val environment: Any?) {
    @JvmField val dispatched = ArrayList<Any?>()

    fun dispatch(index: Int, player: players.PlayerInfo, params: exposure.ExposureParams) {
        dispatched.add(listOf(index, player, params))
    }
}
