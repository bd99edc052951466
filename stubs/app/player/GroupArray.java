package app.player;

/** Stand-in for the media player's track group array under this name (not in the tree): its groups and their count. */
public final class GroupArray {
    public final Object[] groups;
    public final int length;

    public GroupArray(Object... groups) {
        this.groups = groups;
        this.length = groups.length;
    }
}
