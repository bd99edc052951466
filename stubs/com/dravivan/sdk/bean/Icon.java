package com.dravivan.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the dravivan ad SDK's video icon (not in the tree): its image, size and click-through, as JSON for the ad page. */
public class Icon {
    public final String url;
    public final int width;
    public final int height;
    public final String clickThroughUrl;

    public Icon(String url, int width, int height, String clickThroughUrl) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.clickThroughUrl = clickThroughUrl;
    }

    public static JSONObject toJSON(Icon icon) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("url", icon.url);
        json.put("width", icon.width);
        json.put("height", icon.height);
        json.put("click_through_url", icon.clickThroughUrl);
        return json;
    }
}
