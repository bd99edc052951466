/*
 * Holds the figures reported for the first page of a catalog listing: the source and sort it was
 * loaded with, the number of items, the next offset and whether more pages follow. Equality
 * compares all five fields.
 */
package app.buildings;


public final class InitialPageAnalytics {
    public final String source;
    public final String sort;
    public final int itemCount;
    public final int nextFrom;
    public final boolean hasMore;

    public InitialPageAnalytics(String source, String sort, int itemCount, int nextFrom, boolean hasMore) {
        this.source = source;
        this.sort = sort;
        this.itemCount = itemCount;
        this.nextFrom = nextFrom;
        this.hasMore = hasMore;
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final int getItemCount() {
        return itemCount;
    }

    public final int getNextFrom() {
        return nextFrom;
    }

    public final String getSort() {
        return sort;
    }

    public final String getSource() {
        return source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // source and sort are dereferenced, so a null in either one throws NullPointerException
        // here and in hashCode.
        return obj instanceof InitialPageAnalytics && this.source.equals(((InitialPageAnalytics) obj).source) && this.sort.equals(((InitialPageAnalytics) obj).sort) && this.itemCount == ((InitialPageAnalytics) obj).itemCount && this.nextFrom == ((InitialPageAnalytics) obj).nextFrom && this.hasMore == ((InitialPageAnalytics) obj).hasMore;
    }

    @Override
    public final int hashCode() {
        // Uses the same chain with multiplier 31 as the other page values: ((((source*31 +
        // sort)*31 + itemCount)*31 + nextFrom)*31) + hasMore. For example, with string hashes of 1
        // and 2, itemCount 10, nextFrom 10 and hasMore false (1237), the steps give 33, 1023,
        // 1033, 32023, 32033, 993023 and finally 994260.
        int result = this.source.hashCode();
        result = (result * 31 + this.sort.hashCode()) * 31;
        result = (result + Integer.hashCode(itemCount)) * 31;
        result = (result + Integer.hashCode(nextFrom)) * 31;
        return Boolean.hashCode(hasMore) + result;
    }

    @Override
    public final String toString() {
        return "InitialPageAnalytics(source=" + this.source + ", sort=" + this.sort + ", itemCount=" + itemCount
                + ", nextFrom=" + nextFrom + ", hasMore=" + this.hasMore + ")";
    }
}
