package values;

import java.util.Set;

/** Stand-in for the HTTP client's string values under a renamed name (not in the tree). */
public interface ValueMap {
    Set entries();
}
