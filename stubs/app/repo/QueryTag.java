package app.repo;

/** Stand-in for the realtime database's query tag (not in the tree). */
public final class QueryTag {
    public final long number;

    public QueryTag(long number) {
        this.number = number;
    }
}
