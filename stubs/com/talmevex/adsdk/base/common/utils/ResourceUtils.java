package com.talmevex.adsdk.base.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the in-tree ad SDK's resource helpers (the rest of the SDK is not served): a layout inflated, a string in the app's or a given locale. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static View inflate(Context context, int layoutResId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, attach);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String getString(Context context, int id, java.util.Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(id);
    }
}
