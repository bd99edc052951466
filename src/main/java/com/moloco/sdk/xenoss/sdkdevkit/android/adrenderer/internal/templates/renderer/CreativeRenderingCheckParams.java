/*
 * Holds the settings for one creative rendering check: an event URL, a creative type, an opacity
 * rate and a capture delay in milliseconds. The constructor sets them once in final fields.
 * equals, hashCode and toString all read the same four fields, so two instances with equal values
 * act as one key in hash-based collections.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

public final class CreativeRenderingCheckParams {
    public final String eventUrl;
    public final String creativeType;
    public final float opacityRate;
    public final long captureDelayMillis;

    public CreativeRenderingCheckParams(String eventUrl, String creativeType, float opacityRate, long captureDelayMillis) {
        this.eventUrl = eventUrl;
        this.creativeType = creativeType;
        this.opacityRate = opacityRate;
        this.captureDelayMillis = captureDelayMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails this instanceof test and returns false. Because the class is
        // final, only exact instances get past it.
        if (!(o instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.CreativeRenderingCheckParams)) return false;
        CreativeRenderingCheckParams creativeRenderingCheckParams = (CreativeRenderingCheckParams) o;
        // eventUrl and creativeType must be non-null, since equals and hashCode both call methods
        // on them. Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches Float.hashCode.
        if(this.eventUrl.equals(creativeRenderingCheckParams.eventUrl)
        && this.creativeType.equals(creativeRenderingCheckParams.creativeType)
        && Float.compare(this.opacityRate, creativeRenderingCheckParams.opacityRate) == 0
        && this.captureDelayMillis == creativeRenderingCheckParams.captureDelayMillis) return true;
        return false;
    }

    @Override
    public int hashCode() {
        int eventUrlHash = this.eventUrl.hashCode();
        int creativeTypeHash = this.creativeType.hashCode();
        int opacityRateHash = Float.hashCode(this.opacityRate);
        int captureDelayMillisHash = Long.hashCode(this.captureDelayMillis);

        // Equal to ((eventUrl*31 + creativeType)*31 + opacity)*31 + delay, with int overflow
        // wrapping. For example, hashes 1, 2, 3 and 4 give ((2+31)*31+3)*31+4 = 31810.
        return ((creativeTypeHash + (eventUrlHash * 31)) * 31 + opacityRateHash) * 31 + captureDelayMillisHash;
    }

    @Override
    public String toString() {
        return "CreativeRenderingCheckParams(eventUrl="
            + this.eventUrl
            + ", creativeType="
            + this.creativeType
            + ", opacityRate="
            + this.opacityRate
            + ", captureDelayMillis="
            + this.captureDelayMillis
            + ')';
    }
}
