package buildings

import android.content.Context
import org.json.JSONObject
import java.io.File

/** Installs a template: its settings, under its key, in the target's folder. The answer is the file written. */
object TemplateInstaller {
    @JvmStatic
    fun install(context: Context, target: InstallTarget, key: String, settings: JSONObject, name: String): Any? {
        val file = File(File(target.directory, key.ifEmpty { name }), "template.json")
        file.parentFile?.mkdirs()
        file.writeText(JSONObject(settings.toString()).put("name", name).toString())
        return file
    }
}
