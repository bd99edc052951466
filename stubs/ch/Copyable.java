package ch;

import java.util.List;

/** Stand-in for the media player's filterable manifest under a renamed name (not in the tree): a copy keeping the streams the links name. */
public interface Copyable {
    Object copy(List links);
}
