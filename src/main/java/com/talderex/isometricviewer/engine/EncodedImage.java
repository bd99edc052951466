/*
 * Holds an encoded image as its byte array plus width, height and quality, with value equality.
 * Two instances are equal when all four match, and the bytes are compared by content rather than
 * by array reference. hashCode folds the same four values with multiplier 31, so equal images hash
 * alike.
 */
package com.talderex.isometricviewer.engine;

import q8.StringFormat;
import app.view.ViewUtils;

import java.util.Arrays;

public final class EncodedImage {
    public final byte[] bytes;
    public final int width;
    public final int height;
    public final int quality;

    /**
     * The array is stored as passed, not copied, so later writes to it change this object's
     * equality and hash.
     */
    public EncodedImage(int width, int height, int quality, byte[] bytes) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.quality = quality;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference is equal at once, and any object that is not an EncodedImage,
        // including null, is unequal.
        if (this != object) {
            if (object instanceof EncodedImage) {
                EncodedImage other = (EncodedImage) object;
                if (!Arrays.equals(this.bytes, other.bytes)) {
                    return false;
                }
                if (this.width != other.width) {
                    return false;
                }
                if (this.height != other.height) {
                    return false;
                }
                if (this.quality != other.quality) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Arrays.hashCode(this.bytes);
        h = 31 * h + Integer.hashCode(this.width);
        h = 31 * h + Integer.hashCode(this.height);
        h = 31 * h + Integer.hashCode(this.quality);
        return h;
    }

    @Override
    public final String toString() {
        // Bytes are printed element by element through Arrays.toString, so a large image gives a
        // long string.
        String bytesStr = Arrays.toString(this.bytes);
        return StringFormat.append(ViewUtils.startBuilder(this.width, "Encoded(bytes=", bytesStr, ", width=", ", height="), this.height, ", quality=", this.quality, ")");
    }
}
