/*
 * Immutable pair of a SocialPage and the time in milliseconds it was loaded, with value equality
 * over both fields.
 */
package app.buildings;

public final class CachedFollowingPage {
    public final SocialPage page;
    public final long loadedAtMs;

    public CachedFollowingPage(SocialPage page, long loadedAtMs) {
        this.page = page;
        this.loadedAtMs = loadedAtMs;
    }

    public final long getLoadedAtMs() {
        return this.loadedAtMs;
    }

    public final SocialPage getPage() {
        return this.page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachedFollowingPage)) {
            return false;
        }
        CachedFollowingPage cachedFollowingPage = (CachedFollowingPage) other;
        // Two entries are equal only if both the page and the load time match; the same page
        // loaded at different times is a different entry.
        return this.page.equals(cachedFollowingPage.page) && this.loadedAtMs == cachedFollowingPage.loadedAtMs;
    }

    @Override
    public final int hashCode() {
        // Combines the hash of the page and the hash of the load time, matching equals, which
        // compares the same two fields.
        return Long.hashCode(this.loadedAtMs) + (this.page.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CachedFollowingPage(page=" + this.page + ", loadedAtMs=" + this.loadedAtMs + ")";
    }
}
