package app.core;

/** Stand-in (Compose animation internals under a shrunk name no jar has): an animation vector of floats: a get, b size, c a new vector of the same size, e set. */
public class p_2 {
    private final float[] values;

    public p_2(int size) { values = new float[size]; }

    public float a(int index) { return values[index]; }

    public int b() { return values.length; }

    public p_2 c() { return new p_2(values.length); }

    public void e(float value, int index) { values[index] = value; }
}
