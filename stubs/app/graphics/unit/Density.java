package app.graphics.unit;

/** Stand-in for the drawing library's screen density under a name no jar has (not served, not rebuilt). */
public interface Density {
    float getDensity();
}
