/*
 * Immutable value that pairs a count with a revision number; equality, hashing and toString all
 * use both fields.
 */
package app.buildings;

public final class ExactLikeAggregate {
    public final int count;
    public final long revision;

    public ExactLikeAggregate(int count, long revision) {
        this.count = count;
        this.revision = revision;
    }

    public final int getCount() {
        return count;
    }

    public final long getRevision() {
        return revision;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Subclasses cannot exist because the class is final, so instanceof is an exact type
        // check.
        if (!(other instanceof ExactLikeAggregate)) return false;
        ExactLikeAggregate that = (ExactLikeAggregate) other;
        return count == that.count && revision == that.revision;
    }

    @Override
    public final int hashCode() {
        // Example: count 3 and revision 5 give 31 * 3 + 5 = 98.
        int hash = Integer.hashCode(count);
        hash = 31 * hash + Long.hashCode(revision);
        return hash;
    }

    @Override
    public final String toString() {
        return "ExactLikeAggregate(count=" + count + ", revision=" + revision + ")";
    }
}
