package app.text;

/** Stand-in (Guava's toString helper entry under the name the tree uses): a value and the next entry. */
public class LinkedEntry {
    public Object value;
    public LinkedEntry next;

    public LinkedEntry(int kind, boolean unused) {
    }
}
