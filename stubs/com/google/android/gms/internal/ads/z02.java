package com.google.android.gms.internal.ads;

import java.util.List;

/** Stand-in (the consent SDK's server response under a shrunk name no jar has): a status code, b privacy options code, c form data,
 * d form URL, e message, f stored info, g storage actions, h request info. */
public class z02 {
    public int a;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public z02(int status, int privacy, String formData, String formUrl, String message, List<String> storedInfo, List<?> actions, String requestInfo) {
        a = status;
        b = privacy;
        c = formData;
        d = formUrl;
        e = message;
        f = storedInfo;
        g = actions;
        h = requestInfo;
    }
}
