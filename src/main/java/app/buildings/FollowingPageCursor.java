/*
 * Immutable paging key made of a creation timestamp and a uid, compared field by field and hashed
 * from the same two fields.
 */
package app.buildings;

public final class FollowingPageCursor {
    public final long createdAt;
    public final String uid;

    public FollowingPageCursor(long createdAt, String uid) {
        this.createdAt = createdAt;
        this.uid = uid;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getUid() {
        return this.uid;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FollowingPageCursor)) return false;
        FollowingPageCursor pageCursor = (FollowingPageCursor) object;
        if (this.createdAt != pageCursor.createdAt) return false;
        // uid must not be null; equals and hashCode both dereference it.
        if (!this.uid.equals(pageCursor.uid)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int n = Long.hashCode(this.createdAt);
        // Example: createdAt 5 and a uid hashing to h gives 5 * 31 + h, because Long.hashCode(5)
        // is 5.
        return n * 31 + this.uid.hashCode();
    }

    @Override
    public final String toString() {
        return "FollowingPageCursor(createdAt=" + this.createdAt + ", uid=" + this.uid + ")";
    }
}
