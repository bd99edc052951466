/*
 * Provides a shared transform cache seeded in static initialization with three sRGB and XYZ
 * entries: the sRGB identity, sRGB to XYZ and XYZ to sRGB.
 */
package graphics.color;

public abstract class ColorTransforms {
    public static final collection.ColorCache transformCache;

    static {
        ColorSpace2 srgb = ActionRequest.SRGB;
        int id = srgb.id;
        SameSpaceTransform identity = new SameSpaceTransform(srgb, srgb, 1);
        int srgbId = srgb.id;
        ColorSpace2 xyz = ActionRequest.XYZ;
        // Keys pack the destination id above the source id
        int srgbToXyzKey = xyz.id << 6 | srgbId;
        ColorTransform srgbToXyz = new ColorTransform(srgb, xyz, 0);
        int xyzToSrgbKey = srgbId << 6 | xyz.id;
        ColorTransform xyzToSrgb = new ColorTransform(xyz, srgb, 0);
        collection.ColorCache empty = collection.ColorCacheHolder.EMPTY;
        collection.ColorCache colorCache = new collection.ColorCache();
        // The identity key puts the sRGB id in both halves of the key.
        colorCache.put(id | id << 6, identity);
        colorCache.put(srgbToXyzKey, srgbToXyz);
        colorCache.put(xyzToSrgbKey, xyzToSrgb);
        transformCache = colorCache;
    }
}
