/*
 * Immutable value made of a night-mode value, a density and a font scale, with field-by-field
 * equality and a hash built from the same three fields, so two stamps are equal exactly when all
 * three match.
 */
package app.buildings;

import app.core.AddonStatusMapper;

import hashing.HashUtil;

import q8.StringFormat;

public final class DialogStyleStamp {
    public final int nightMode;
    public final int density;
    public final float fontScale;

    public DialogStyleStamp(int nightMode, int density, float fontScale) {
        this.nightMode = nightMode;
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DialogStyleStamp)) return false;
        DialogStyleStamp dialogStyleStamp = (DialogStyleStamp) object;
        if (this.nightMode != dialogStyleStamp.nightMode) return false;
        if (this.density != dialogStyleStamp.density) return false;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.fontScale, dialogStyleStamp.fontScale) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int n = Integer.hashCode(this.nightMode);
        // Equal stamps give equal hashes because every input here is one of the three fields that
        // equals compares.
        return HashUtil.combine(this.density, n * 31, 31) + Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return AddonStatusMapper.wrap(
                StringFormat.format(
                        this.nightMode,
                        this.density,
                        "DialogStyleStamp(nightMode=", ", density=", ", fontScale="),
                this.fontScale,
                ")");
    }
}
