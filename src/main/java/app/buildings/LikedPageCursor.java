/*
 * Value object marking where the last page of liked items stopped, by creation time and key. Two
 * cursors are equal only when both fields match.
 */
package app.buildings;

/** Paging cursor for liked items: the creation time and key of the last item read. */
public final class LikedPageCursor {
    public final long createdAt;
    public final String key;

    public LikedPageCursor(long createdAt, String key) {
        this.createdAt = createdAt;
        this.key = key;
    }

    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }

        if (!(obj instanceof LikedPageCursor likedPageCursor)) {
            return false;
        }

        if(createdAt!=likedPageCursor.createdAt) {
            return false;
        }

        if (!key.equals(likedPageCursor.key)) {
            return false;
        }

        return true;
    }

    /**
     * Computed as 31 times the time hash plus the key hash, matching equals. A null key throws
     * NullPointerException here and in equals.
     */
    public int hashCode() {
        int i = Long.hashCode(createdAt) * 31;
        return key.hashCode() + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("LikedPageCursor(createdAt=");
        builder.append(createdAt);
        builder.append(", key=");
        builder.append(key);
        builder.append(")");
        return builder.toString();
    }



}
