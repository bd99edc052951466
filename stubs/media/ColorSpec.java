package media;

/** Stand-in for the media player's colour info under this name (not in the tree): space, range and transfer; valid once all are set. */
public final class ColorSpec {
    public static final ColorSpec DEFAULT = new ColorSpec(1, 2, 3);
    public final int space;
    public final int range;
    public final int transfer;

    public ColorSpec(int space, int range, int transfer) {
        this.space = space;
        this.range = range;
        this.transfer = transfer;
    }

    public boolean isValid() {
        return space != -1 && range != -1 && transfer != -1;
    }
}
