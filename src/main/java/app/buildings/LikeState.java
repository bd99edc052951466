/*
 * Immutable value for a like: whether it is liked, the like count, and the revision it belongs to.
 * Equality covers all three fields.
 */
package app.buildings;

import app.view.ViewUtils;
import hashing.HashUtil;

/** The current like state plus the revision that owns it. */
public final class LikeState {
    public final boolean liked;
    public final int count;
    public final long revision;

    public LikeState(long revision, int count, boolean liked) {
        this.liked=liked;
        this.count=count;
        this.revision=revision;
    }

    /**
     * Builds a new state with the given count. Bit 1 of mask keeps source.liked, otherwise liked
     * is forced to true; bit 4 keeps source.revision, otherwise j is used. For example, copy(s, 5,
     * 9, 1) gives s.liked, count 5 and revision 9.
     */
    public static LikeState copy(LikeState source, int count, long j, int mask) {
        boolean like = (mask & 1) != 0 ? source.liked : true;
        if ((mask & 4) != 0) {
            j = source.revision;
        }
        return new LikeState(j, count,like);
    }



    public boolean equals(Object object) {
        if (this==object) {
            return true;
        }

        if (!(object instanceof LikeState likeState)) {
            return false;
        }

        if (liked!=likeState.liked) {
            return false;
        }

        if (count!=likeState.count) {
            return false;
        }
        if (revision!=likeState.revision) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same three fields as equals, so equal states hash alike.
     */
    public int hashCode() {
        int i = Boolean.hashCode(liked) * 31;
        int mixed = HashUtil.hashWithInt(count, i, 31);
        return Long.hashCode(revision) + mixed;
    }




    public String toString() {
        StringBuilder builder = new StringBuilder("LikeState(liked=");
        builder.append(liked);
        builder.append(", count=");
        builder.append(count);
        builder.append(", revision=");
        return ViewUtils.finishWithLong(revision, ")", builder);
    }
}
