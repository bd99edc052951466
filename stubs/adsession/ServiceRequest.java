package adsession;

import java.net.URL;

/** Stand-in for the open measurement SDK's verification script resource under an invented name (not served): vendor key, script URL and parameters. */
public final class ServiceRequest {
    public final String vendorKey;
    public final URL url;
    public final String parameters;

    public ServiceRequest(String vendorKey, URL url, String parameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.parameters = parameters;
    }
}
