package com.ysocorp.ysonetwork.http;

/** Stand-in for an ad SDK's HTTP client (not served, not rebuilt): the completions it is handed are counted. */
public class YNHttpClient {
    public int completions;

    public static void a(YNHttpClient client, Void unused) {
        client.completions++;
    }
}
