/* Stand-in for an internal class of the InMobi SDK under its short name (not served): only the members the
   app's merged dispatchers call. The ad SDK is not rebuilt: its deferred calls do nothing. */
package com.inmobi.media;

import android.content.Context;

public final class r_2 {
    public static Object a(Context context, l_2 value) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(am_2 owner, Context context, long value) {
        return kotlin.Unit.INSTANCE;
    }

    /** social: a deferred call of the SDK with a time (app.actions.BatchUpdate kind 2): the call is recorded. */
    public static Object a(long value, b8_2 owner) {
        owner.calls.add(value);
        return kotlin.Unit.INSTANCE;
    }
}
