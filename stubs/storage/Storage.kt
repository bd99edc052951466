package storage

/* Stand-ins for a database cache and its entries under the names the tree uses (no jar has them). */

/** The open databases by name. */
open class DatabaseCache {
    @JvmField val open = HashMap<String, Any>()

    fun find(name: String?): Any? = open[name]
}

class DatabaseSettings(@JvmField val name: String?)

class DatabaseRef(@JvmField val handle: Any)

/** A settings file under the app's files (context, fileName). */
class JsonFile(@JvmField val context: android.content.Context, @JvmField val fileName: String)

/** Settings kept as JSON in a file. */
class SettingsStore(@JvmField val file: JsonFile)

/** One saved set of settings. */
class SettingsRecord(@JvmField val json: org.json.JSONObject)
