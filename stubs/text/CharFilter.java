package text;

/** Stand-in for a library's character matcher under a renamed name (not in the tree). */
public abstract class CharFilter {
    public abstract boolean matches(char c);
}
