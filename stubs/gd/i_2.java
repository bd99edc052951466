// Stand-in for Firebase Remote Config's settings builder (not served), under the short name the app uses.
package gd;

public final class i_2 {
    public final long minimumFetchIntervalSeconds;

    public i_2(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public Object a() {
        return this;
    }
}
