/*
 * Treats four consecutive floats in an array, from offset to offset + 3, as one value that
 * equality, hashing and text all read. The array and offset are mutable public fields, so changing
 * them or the array contents changes what a key equals and hashes to. Each method needs offset + 3
 * to be a valid index, or it throws ArrayIndexOutOfBoundsException.
 */
package math.vector;

import hashing.HashCombiner;
import text.StringAppender;

// Four floats starting at offset.
public final class FloatArrayKey {
    public int offset;
    public float[] elements;

    @Override
    public final boolean equals(Object object) {
        // Only another FloatArrayKey can be equal, since the class is final.
        boolean value = object instanceof FloatArrayKey;
        if (value) {
            float[] otherElements;
            float first;
            first = this.elements[this.offset];
            otherElements = ((FloatArrayKey)object).elements;
            // Slots are compared pairwise with primitive float ==, each key read at its own
            // offset, so keys over different arrays or offsets can be equal.
            value = first == otherElements[((FloatArrayKey)object).offset] && this.elements[this.offset + 1] == otherElements[((FloatArrayKey)object).offset + 1] && this.elements[this.offset + 2] == otherElements[((FloatArrayKey)object).offset + 2] && this.elements[this.offset + 3] == otherElements[((FloatArrayKey)object).offset + 3];
        } else {
            value = false;
        }
        return value;
    }

    @Override
    public final int hashCode() {
        int result;
        // The hash starts with the first slot's hash times 31. HashCombiner then folds in the
        // second and third slots with 31, and the fourth slot's hash is added at the end.
        result = Float.hashCode(this.elements[this.offset]) * 31;
        result = HashCombiner.combine(this.elements[this.offset + 1], result, 31);
        result = HashCombiner.combine(this.elements[this.offset + 2], result, 31);
        return Float.hashCode(this.elements[this.offset + 3]) + result;
    }

    @Override
    public final String toString() {
        // Lists the four slots in order, comma-separated inside parentheses.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        stringBuilder.append(this.elements[this.offset]);
        stringBuilder.append(", ");
        stringBuilder.append(this.elements[this.offset + 1]);
        stringBuilder.append(", ");
        stringBuilder.append(this.elements[this.offset + 2]);
        stringBuilder.append(", ");
        return StringAppender.appendClosing(stringBuilder, this.elements[this.offset + 3], ')');
    }
}
