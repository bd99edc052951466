// Stand-in for the animation library's shrunk width/height pair (the third argument is its kind tag).
package app.tagged;

public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width, int height, int kind) {
        this.width = width;
        this.height = height;
    }
}
