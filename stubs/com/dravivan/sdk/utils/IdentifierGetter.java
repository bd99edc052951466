package com.dravivan.sdk.utils;

import android.content.Context;

/** Stand-in for the dravivan ad SDK's resource id lookup (not in the tree): the id of that name in the app, else the SDK's own. */
public final class IdentifierGetter {
    private IdentifierGetter() {
    }

    public static int getId(Context context, String name, int fallback) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : fallback;
    }
}
