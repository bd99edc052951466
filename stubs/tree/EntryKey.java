package tree;

/**
 * Stand-in for the realtime database's child key (not in the tree): its name. Keys sort as the database sorts
 * them: names that are whole numbers first, by value, then the others by their text.
 */
public final class EntryKey implements Comparable<EntryKey> {
    public static final EntryKey ROOT = new EntryKey("");

    public final String name;

    public EntryKey(String name) {
        this.name = name;
    }

    private Long number() {
        try {
            return name.matches("-?\\d{1,10}") ? Long.valueOf(name) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int compareTo(EntryKey other) {
        Long a = number(), b = other.number();
        if (a != null && b != null) return a.equals(b) ? name.compareTo(other.name) : Long.compare(a, b);
        if (a != null) return -1;
        if (b != null) return 1;
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryKey && ((EntryKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
