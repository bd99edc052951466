/* Stand-in for an internal class of the InMobi SDK under its short name (not served): only the members the
   app's merged dispatchers call. The ad SDK is not rebuilt: its deferred calls do nothing. */
package com.inmobi.media;

public class c_2 {
    public static Object a(c_2 owner, od_2 value) {
        return kotlin.Unit.INSTANCE;
    }
}
