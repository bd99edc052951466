package buildings

import com.talderex.buildingsformcpe.BuildingOnline
import org.json.JSONObject

/** A catalog building's record as JSON. */
object BuildingJson {
    @JvmStatic
    fun toJson(building: BuildingOnline): JSONObject = JSONObject(building.toMap())
}
