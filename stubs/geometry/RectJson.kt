package geometry

import org.json.JSONObject

/** Stand-in for the ad SDK's rect helper under this name (not in the tree): a rect as JSON with x, y, width and height. */
object RectJson {
    @JvmStatic
    fun toJson(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
