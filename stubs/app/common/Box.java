package app.common;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a holder of one value. */
public class Box {
    public Object content;

    public Box() {
    }

    public Box(Object content) {
        this.content = content;
    }
}
