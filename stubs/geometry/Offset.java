package geometry;

/** Stand-in for the UI toolkit's offset under this name (its value class has no boxed form in a jar): x and y, two floats packed in one long. */
public final class Offset {
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static float xOf(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue >>> 32));
    }

    public static float yOf(long packedValue) {
        return Float.intBitsToFloat((int) packedValue);
    }
}
