package encoding;

import java.util.List;
import java.util.Set;

import values.ValueMapBuilder;

/** Stand-in for the HTTP client's parameters builder under a renamed name (not in the tree): names with lists of values. */
public interface ChunkData extends ValueMapBuilder {
    Set entries();

    void clear();

    boolean contains(String name);

    boolean isEmpty();

    List getAll(String name);

    Set names();

    boolean isCaseInsensitive();
}
