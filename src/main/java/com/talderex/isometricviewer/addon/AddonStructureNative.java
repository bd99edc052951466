/*
 * Declares the native entry points for building export: one loads a legacy block upgrade map from
 * a byte array, the other exports a box of a source world to an add-on output path and returns a
 * String. The box is given as an origin and a size on each axis. Further arguments pass a
 * namespace, a cancellation pointer, compression and thread settings, preflight figures and a
 * deadline, and a ProgressCallback receives progress as a float.
 */
package com.talderex.isometricviewer.addon;

final class AddonStructureNative {
    /**
     * The private constructor means the class is never instantiated; callers use the static native
     * methods directly.
     */
    private AddonStructureNative() {
    }

    public static native void initializeLegacyBlockUpgradeMap(byte[] data);

    public static native String exportBuilding(String sourceWorldPath,
                                               String outputAddonPath,
                                               boolean includeLimitedApiHook,
                                               int originX,
                                               int originY,
                                               int originZ,
                                               int sizeX,
                                               int sizeY,
                                               int sizeZ,
                                               boolean skipAir,
                                               String namespace,
                                               boolean failOnLimits,
                                               long cancellationPointer,
                                               int compressionLevel,
                                               int threadCount,
                                               int preflightTileCount,
                                               long preflightStructureBytes,
                                               long deadlineMillis,
                                               ProgressCallback progressCallback);

    /**
     * Passed as the last argument of exportBuilding so the native side can report progress; the
     * range of the float is set by that side.
     */
    public interface ProgressCallback {
        void onProgress(float progress);
    }
}
