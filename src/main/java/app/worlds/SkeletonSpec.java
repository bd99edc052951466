/*
 * Carries the description of one world skeleton: its id, download location, checksum, version
 * arrays, format numbers, API bounds and flags.
 */
package app.worlds;

public final class SkeletonSpec {
    public final String skeletonId;
    public final String downloadUrl;
    public final int[] versionParts;
    public final int protocolVersion;
    public final int dataVersion;
    public final int worldVersion;
    public final String checksum;
    public final int[] extraVersionParts;
    public final int[] altVersionParts;
    public final int minApi;
    public final int maxApi;
    public final boolean flatWorldSupported;
    public final boolean experimental;

    public SkeletonSpec(String skeletonId, String downloadUrl, int[] versionParts, int protocolVersion, int dataVersion, int worldVersion, String checksum, int[] extraVersionParts, int[] altVersionParts, int minApi, int maxApi, boolean flatWorldSupported, boolean experimental) {
        this.skeletonId = skeletonId;
        this.downloadUrl = downloadUrl;
        // Arrays are cloned so later changes to the caller's arrays do not reach this object.
        // versionParts must be non-null, while the extra and alternative arrays may be null and
        // then stay null.
        this.versionParts = (int[])versionParts.clone();
        this.protocolVersion = protocolVersion;
        this.dataVersion = dataVersion;
        this.worldVersion = worldVersion;
        this.checksum = checksum;
        this.extraVersionParts = (extraVersionParts == null) ? null : (int[])extraVersionParts.clone();
        this.altVersionParts = (altVersionParts != null) ? (int[])altVersionParts.clone() : null;
        this.minApi = minApi;
        this.maxApi = maxApi;
        this.flatWorldSupported = flatWorldSupported;
        this.experimental = experimental;
    }
}
