package com.applovin.impl.sdk;

/** Stand-in for a shrunk class of the AppLovin SDK under a name no jar has (an ad service, not rebuilt): the package name it reports ([j]), which an adapter may override. */
public final class m_2 {
    public static String j;

    private m_2() {
    }
}
