/*
 * One box of preview geometry, given as an integer origin and size. It has value equality over all
 * six ints and can render itself as a cube entry for geometry JSON. No bounds are checked, so zero
 * or negative sizes pass straight into the JSON.
 */
package com.talderex.isometricviewer.addon;

public final class PreviewFrameCube {
    public final int originX;
    public final int originY;
    public final int originZ;
    public final int sizeX;
    public final int sizeY;
    public final int sizeZ;

    public PreviewFrameCube(
            final int originX,
            final int originY,
            final int originZ,
            final int sizeX,
            final int sizeY,
            final int sizeZ
    ) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PreviewFrameCube)) return false;
        final PreviewFrameCube cube = (PreviewFrameCube) other;
        // Origins are compared before sizes. Two boxes with the same size at different origins are
        // unequal.
        if (this.originX != cube.originX) return false;
        if (this.originY != cube.originY) return false;
        if (this.originZ != cube.originZ) return false;
        if (this.sizeX != cube.sizeX) return false;
        if (this.sizeY != cube.sizeY) return false;
        return this.sizeZ == cube.sizeZ;
    }

    public final int hashCode() {
        // The 31-fold runs over the same six ints as equals. Note that a different field order
        // would change the hash values.
        int result = Integer.hashCode(originX);
        result = 31 * result + Integer.hashCode(originY);
        result = 31 * result + Integer.hashCode(originZ);
        result = 31 * result + Integer.hashCode(sizeX);
        result = 31 * result + Integer.hashCode(sizeY);
        result = 31 * result + Integer.hashCode(sizeZ);
        return result;
    }

    public final String toString() {
        return "PreviewFrameCube(originX=" + originX + ", originY=" + originY + ", originZ=" + originZ + ", sizeX=" + sizeX + ", sizeY=" + sizeY + ", sizeZ=" + sizeZ + ")";
    }

    /** The cube as Bedrock geometry JSON: origin and size, the whole texture on each face. */
    public final String toJson() {
        // The entry is indented ten spaces and ends at its closing brace with no comma or newline,
        // so whoever concatenates several cubes must add separators. For example, origin (-8, 0,
        // -8) and size (16, 16, 16) render as "origin": [-8, 0, -8] and "size": [16, 16, 16].
        return "          {\n"
                + "            \"origin\": [" + originX + ", " + originY + ", " + originZ + "],\n"
                + "            \"size\": [" + sizeX + ", " + sizeY + ", " + sizeZ + "],\n"
                + "            \"uv\": {\"north\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"south\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"east\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"west\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"up\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"down\":{\"uv\":[0,0],\"uv_size\":[16,16]}}\n"
                + "          }";
    }
}
