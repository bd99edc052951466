/*
 * Builds the rows of a material list. Materials are filtered by the air, empty-play-time, category
 * and text-query options. A non-empty query gives flat rows. Otherwise materials are grouped by
 * family into single rows, or into collapsible groups of children plus a header.
 */
package com.talderex.isometricviewer.engine

import java.util.Locale

private class WorldListFilter(
    val worlds: Iterable<EditorMaterial>,
    val expandedKeys: Set<String>,
    val query: String,
    val hideAir: Boolean,
    val hideEmpty: Boolean,
    val playTimes: Map<String, Long>,
    val folderFilter: String,
    val namesById: Map<String, String>,
) {
    fun compute(): List<ItemRow> {
        val filteredMaterials = worlds.asSequence()
            .filterNot { it.key == "air" && hideAir }
            .filterNot { hideEmpty && playTimes.getValue(it.key) <= 0L }
            .filter { folderFilter == "all" || folderFilter == it.category }
            .filter {
                // Both the search text and the query are lowercased with Locale.ROOT before
                // comparing.
                if (query.isEmpty()) return@filter true
                val name = namesById[it.key]
                val search = "$name ${it.key.replace('_', ' ')} ${it.minecraftId}"
                    .lowercase(Locale.ROOT)
                query.lowercase(Locale.ROOT) in search
            }
            .toList()

        if (query.isNotEmpty()) {
            return filteredMaterials.map { ItemRow(children = 0, item = it, family = it.family) }
        }

        // groupBy keeps families and their items in the order they first appear.
        val grouped = filteredMaterials.groupBy { it.family }
        return grouped.flatMap { (family, items) ->
            if (items.size == 1) {
                listOf(ItemRow(children = 0, item = items.first(), family = family))
            } else {
                val header = ItemRow(
                    family = family,
                    children = items.size,
                    item = items.first(),
                )
                val children = if (family in expandedKeys) {
                    items.map { ItemRow(children = 0, item = it, family = family) }
                } else {
                    emptyList()
                }
                // Children come before their header. For example, an expanded family of 3 gives 3
                // child rows, then a header with children = 3. When collapsed, only the header
                // appears.
                children + listOf(header)
            }
        }
    }
}
