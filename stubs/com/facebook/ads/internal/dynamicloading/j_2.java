package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;

/** Stand-in for the Audience Network SDK's dynamic loader's method recorder under its shrunk name (not served): the method last called through the recording proxy (i_2 kind 0). */
public final class j_2 {
    public Method a;
}
