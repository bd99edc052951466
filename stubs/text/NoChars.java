package text;

/** Stand-in for a library's matcher of no character under a renamed name (not in the tree). */
public final class NoChars extends CharFilter {
    public static final NoChars INSTANCE = new NoChars();

    @Override
    public boolean matches(char c) {
        return false;
    }
}
