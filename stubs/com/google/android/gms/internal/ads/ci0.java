package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): d the web view client that zzc loads a URL. */
public class ci0 {
    public final Loader d = new Loader();

    /** Keeps the URLs it was asked to load (no ad web view here). */
    public static class Loader {
        public final java.util.List<String> urls = new java.util.ArrayList<>();

        public void zzc(String url, Object headers) { urls.add(url); }
    }
}
