/*
 * Holds an alpha value, a bounding Rect and a list of Rects, with static helpers that serialise
 * Rects to JSON.
 */
package com.talmevex.adsdk.inner.monitor;

import android.graphics.Rect;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExposureInfo {
    final float alpha;
    final Rect bounds;
    final List<Rect> rects;

    public ExposureInfo(float alpha, Rect bounds, List<Rect> rects) {
        this.alpha = alpha;
        this.bounds = bounds;
        this.rects = rects;
    }

    public static JSONObject toJson(Rect r) {
        if (r == null) {
            return null;
        }
        JSONObject o = new JSONObject();
        try {
            // Uses left and top as the origin. A Rect with left 10, top 20, right 110 and bottom
            // 70 gives x 10, y 20, width 100 and height 50.
            o.put("x", r.left);
            o.put("y", r.top);
            o.put("width", r.width());
            o.put("height", r.height());
        } catch (JSONException e) {
            // ignore
        }
        return o;
    }

    public static JSONArray toJsonArray(List<Rect> list) {
        // A null list yields null rather than an empty array.
        if (list == null) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (Rect r : list) {
            arr.put(toJson(r));
        }
        return arr;
    }
}
