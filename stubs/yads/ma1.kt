package yads

import org.json.JSONObject

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the JSON items handed to it are collected. */
open class ma1 {
    companion object {
        /** Adds the item to the list and hands both back. */
        @JvmStatic fun a(owner: ma1, items: ArrayList<Any?>, item: JSONObject, source: x91): Any? {
            items.add(item)
            return items
        }
    }
}
