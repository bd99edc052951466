package ch;

/** Stand-in for the media player's stream key under a renamed name (not in the tree): a group and an index in it. */
public final class ItemLink {
    public final int group;
    public final int index;

    public ItemLink(int group, int index) {
        this.group = group;
        this.index = index;
    }
}
