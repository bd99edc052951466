/*
 * HostProvider with a fixed host URL and empty pre and fallback hosts, so HttpExchange never adds
 * a PreHost header for it.
 */
package com.talmevex.adsdk.base.network.request;

import com.talmevex.adsdk.base.network.HostProvider;

public final class StaticHostProvider  implements HostProvider {
    private String host;

    public StaticHostProvider(String host) {
        this.host = host;
    }

    @Override
    public final String getHostUrl() {
        return host;
    }

    @Override
    public final String getFallbackHost() {
        return "";
    }

    @Override
    public final String getPreHost() {
        return "";
    }
}
