package app.buildings

/**
 * The merge ticket an anonymous account left for the account it is being merged into: the ticket
 * AppTelemetry keeps in the "pending_social_account_merge" preferences (saved before the sign-in
 * screens open), under the name the merge manager uses.
 */
class SocialMergeStore private constructor() {
    /** Drops [ticket], unless another ticket has replaced it. */
    fun clearTicket(ticket: PendingSocialMerge) = AppTelemetry.instance.refreshTicket(ticket)

    fun setTargetUid(uid: String) = AppTelemetry.instance.setTargetUid(uid)

    companion object {
        @JvmField
        val INSTANCE = SocialMergeStore()

        /** The stored ticket, or null when there is none or it has expired. */
        @JvmStatic
        fun loadTicket(store: SocialMergeStore): PendingSocialMerge? = AppTelemetry.loadTicket(AppTelemetry.instance)
    }
}
