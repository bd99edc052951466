/*
 * Abstract base for a color space identified by a name, a packed model value and a small id, with
 * subclasses supplying the XYZ conversions and component ranges. Equality and hashing use all
 * three identifying fields.
 */
package graphics.color;

import app.dispatch6.Logger2;

import hashing.HashUtil;

public abstract class ColorSpace2 {
    public final String name;

    public final long model;

    public final int id;

    public ColorSpace2(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
        // A null name fails here with a NullPointerException from length() before the message
        // check runs.
        if (name.length() == 0) {
            Logger2.fail("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }
        // Ids run from -1 to 63 inclusive, so a non-negative id fits in the 6 bits that
        // ColorTransforms shifts by when building cache keys.
        if (id < -1 || id > 63) {
            Logger2.fail("The id must be between -1 and 63");
            throw null;
        }
    }

    public abstract long fromXyza(float x, float y, float z, float alpha, ColorSpace2 colorSpace);

    public abstract float minValue(int component);

    public abstract float toZ(float red, float green, float blue);

    public abstract float maxValue(int component);

    /** Returns the first two converted components packed as float bits in one long. */
    public abstract long toXy(float red, float green, float blue);

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ColorSpace2 colorSpace = (ColorSpace2) other;
        // Two spaces are equal only when they have the same concrete class, id and name, and their
        // models match per ColorMath.same.
        return this.id == colorSpace.id && this.name.equals(colorSpace.name) && ColorMath.same(this.model, colorSpace.model);
    }

    public boolean isSrgb() {
        return false;
    }

    @Override
    public int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int index = ColorMath.INDEX;
        // The hash folds the name hash times 31 and the model through HashUtil.mix, then adds the
        // id.
        return HashUtil.mix(nameHash, 31, this.model) + this.id;
    }

    @Override
    public final String toString() {
        return this.name + " (id=" + this.id + ", model=" + ColorMath.describe(this.model) + ")";
    }
}
