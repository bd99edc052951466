package app.database.core;

import app.database.snapshot.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): a path of child keys from the root. */
public final class Path {
    public static final Path EMPTY = new Path(Collections.<ChildKey>emptyList());

    private final List<ChildKey> segments;

    public Path(ChildKey key) {
        this(Collections.singletonList(key));
    }

    private Path(List<ChildKey> segments) {
        this.segments = segments;
    }

    public ChildKey getFront() {
        return segments.isEmpty() ? null : segments.get(0);
    }

    public Path popFront() {
        return segments.isEmpty() ? this : new Path(segments.subList(1, segments.size()));
    }

    public Path child(ChildKey key) {
        List<ChildKey> longer = new ArrayList<>(segments);
        longer.add(key);
        return new Path(longer);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (ChildKey key : segments) {
            text.append('/').append(key.key);
        }
        return text.length() == 0 ? "/" : text.toString();
    }
}
