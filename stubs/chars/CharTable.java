package chars;

/** Stand-in for a library's character table under a renamed name (not in the tree): the hex digits. */
public final class CharTable {
    public static final char[] TABLE = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
