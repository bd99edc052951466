// Stand-in for the ad network SDK's ad content (not served): the placeholder ad's info, named by the
// network that served it.
package com.velvovik.internal.content;

public final class c_2 implements com.velvovik.sdk.a_2 {
    private final int format;
    private final String network;
    private final double revenue;
    private final boolean personalized;

    public c_2(int format, String network, double revenue, boolean personalized) {
        this.format = format;
        this.network = network;
        this.revenue = revenue;
        this.personalized = personalized;
    }

    /** The network that served the ad. */
    public String n() {
        return network;
    }

    @Override public int getFormat() { return format; }
    @Override public double getRevenue() { return revenue; }
    public boolean isPersonalized() { return personalized; }
}
