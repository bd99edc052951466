/*
 * Content with size zero and no state; every EmptyContent equals every other, all share one hash
 * code, and INSTANCE is a shared copy.
 */
package app.concurrency.common;

import content.Content;

public final class EmptyContent extends Content {
    @Override public final String toString() {
        return "EmptyContent";
    }
    @Override public final Long getSize() {
        return 0L;
    }
    @Override public final boolean equals(Object o) {
        return this == o || o instanceof EmptyContent;
    }
    @Override public final int hashCode() {
        return 1450860306;
    }
    public static final EmptyContent INSTANCE = new EmptyContent();
}
