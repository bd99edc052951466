package text;

/** Stand-in for a library's single-character matcher under a renamed name (not in the tree). */
public final class CharIs extends CharFilter {
    public final char match;

    public CharIs(char match) {
        this.match = match;
    }

    @Override
    public boolean matches(char c) {
        return c == match;
    }
}
