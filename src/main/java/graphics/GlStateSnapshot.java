package graphics;

/**
 * The GL state a renderer saves before it draws and puts back after: colour mask (4), depth mask, front face,
 * cull face mode, depth function, polygon offset (factor, units) and the blend functions (src/dst RGB, src/dst alpha).
 */
public final class GlStateSnapshot {
    public final Object colorMask = new boolean[4];
    public final Object depthMask = new boolean[1];
    public final Object frontFace = new int[1];
    public final Object cullFaceMode = new int[1];
    public final Object depthFunc = new int[1];
    public final Object polygonOffset = new float[2];
    public final Object blendFunc = new int[4];
}
