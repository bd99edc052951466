/*
 * Keeps a set of recent buildings whose entries have the form timestamp:id/category, and builds
 * the user-profile fragment with its arguments.
 */
package app.buildings

import androidx.core.os.bundleOf

internal object RecentBuildings {
 fun mergeRecentEntries(existingEntries: Set<String>, buildingId: String, category: String?, now: Long): Pair<Boolean, Set<String>> {
 // A null category becomes the text null in the entry.
 val newEntry = "$buildingId/$category"
 val valid = existingEntries.mapNotNull { entry ->
 val idx = entry.indexOf(':')
 // An index of -1 means there is no colon and 0 means an empty timestamp; both drop the entry.
 if (idx <= 0) return@mapNotNull null
 val ts = entry.substring(0,idx).toLongOrNull() ?: return@mapNotNull null
 if (ts>now) return@mapNotNull null
 // entries expire after seven days
 if (now-ts>604_800_000L) return@mapNotNull null
 ts to entry.substring(idx+1)
 }
 if (valid.any{ it.second == newEntry}) return false to valid.map{ "${it.first}:${it.second}"}.toSet()
 // The new entry carries now, which is no smaller than any kept timestamp, so it always survives
 // the trim to 768.
 val updated = (valid + (now to newEntry)).sortedBy{ it.first}.takeLast(768)
 return true to updated.map{ "${it.first}:${it.second}"}.toSet()
 }

 fun newInstance(
        userName: String,
        authorUid: String?,
        sourceBuildingKey: String?,
        sourceBuildingCategory: String?
    ): UserProfileFragment = UserProfileFragment().apply {
        arguments = bundleOf(
            "user_name" to userName,
            "author_uid" to authorUid
        ).apply {
            putString("source_building_key", sourceBuildingKey)
            putString("source_building_category", sourceBuildingCategory)
        }
    }
}
