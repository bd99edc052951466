package app.buildings;

import java.util.List;

import org.json.JSONArray;

import functions.Callback1;
import runtime.Result;
import runtime.ResultKt;

/**
 * Parses a JSON array string into a building list using both keys. Malformed JSON or any error
 * thrown inside parsing yields null.
 */
public final class JsonListParser implements Callback1 {
    public final String primaryKey;
    public final String secondaryKey;


    public JsonListParser(String str, String str2) {
        this.primaryKey = str;
        this.secondaryKey = str2;
    }


    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null string throws NullPointerException here, outside the try.
        str.getClass();
        BuildingRecommendations buildingRecommendations = BuildingRecommendations.instance;
        Object parseBuildingList;
        try {
            parseBuildingList = BuildingRecommendations.parseBuildingList(this.primaryKey, this.secondaryKey, new JSONArray(str));
        } catch (Throwable e) {
            parseBuildingList = ResultKt.createFailure(e);
        }
        return (List) (Result.isFailure(parseBuildingList) ? null : parseBuildingList);
    }
}
