/*
 * Holds one verification entry; createAdSession skips entries whose vendorKey is empty.
 */
package com.talmevex.adsdk.base.omsdk;

public final class VerificationResource {

    public String vendorKey;
    public String parameters;
    public String verificationUrl;

}
