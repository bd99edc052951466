package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.AppSingleton

/**
 * The merge ticket an anonymous account left for the account it is being merged into, kept across
 * restarts in the "social_merge" preferences until the merge ends.
 */
class SocialMergeStore private constructor() {
    private fun prefs() = AppSingleton.appContext.getSharedPreferences("social_merge", Context.MODE_PRIVATE)

    fun saveTicket(ticket: PendingSocialMerge) = synchronized(this) {
        prefs().edit()
            .putString("ticket", ticket.ticket)
            .putString("oldUid", ticket.oldUid)
            .putLong("expiresAt", ticket.expiresAt)
            .putString("targetUid", ticket.targetUid)
            .apply()
    }

    /** Drops [ticket], unless another ticket has replaced it. */
    fun clearTicket(ticket: PendingSocialMerge) = synchronized(this) {
        if (load() == ticket) prefs().edit().clear().apply()
    }

    fun setTargetUid(uid: String) = synchronized(this) {
        if (prefs().contains("ticket")) prefs().edit().putString("targetUid", uid).apply()
    }

    private fun load(): PendingSocialMerge? {
        val prefs = prefs()
        val ticket = prefs.getString("ticket", null) ?: return null
        val oldUid = prefs.getString("oldUid", null) ?: return null
        return PendingSocialMerge(ticket, oldUid, prefs.getLong("expiresAt", 0L), prefs.getString("targetUid", null))
    }

    companion object {
        @JvmField
        val INSTANCE = SocialMergeStore()

        /** The stored ticket, or null when there is none or it has expired. */
        @JvmStatic
        fun loadTicket(store: SocialMergeStore): PendingSocialMerge? = synchronized(store) {
            store.load()?.takeIf { it.expiresAt <= 0L || it.expiresAt > System.currentTimeMillis() }
        }
    }
}
