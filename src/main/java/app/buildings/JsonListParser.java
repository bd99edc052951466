/*
 * Turns a JSON array string into a building list through JsonImporter.parseBuildingList, using the
 * two keys given at construction. It gives null instead of throwing when the text or its contents
 * cannot be parsed.
 */
package app.buildings;

import java.util.List;

import org.json.JSONArray;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class JsonListParser implements Function1 {
    public final String primaryKey;
    public final String secondaryKey;


    public JsonListParser(String str, String str2) {
        this.primaryKey = str;
        this.secondaryKey = str2;
    }


    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        str.getClass();
        JsonImporter buildingRecommendations = JsonImporter.INSTANCE;
        Object parseBuildingList;
        try {
            parseBuildingList = buildingRecommendations.parseBuildingList(this.primaryKey, this.secondaryKey, new JSONArray(str));
        } catch (Throwable e) {
            parseBuildingList = ResultKt.createFailure(e);
        }
        return (List) (parseBuildingList instanceof Result.Failure ? null : parseBuildingList);
    }
}
