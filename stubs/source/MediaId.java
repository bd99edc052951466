package source;

import java.util.Objects;

/** Stand-in for the media player's period id under a renamed name (not in the tree): the period's uid, and its ad group (-1 for content). */
public final class MediaId {
    public final Object uid;
    public final int adGroupIndex;

    public MediaId(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    /** An ad inside the content. */
    public boolean isSecondary() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaId && ((MediaId) other).uid.equals(uid) && ((MediaId) other).adGroupIndex == adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex);
    }
}
