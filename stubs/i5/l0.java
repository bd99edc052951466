package i5;

/** Stand-in for the media player's player interface under this short name (the player library is not in the tree). */
public interface l0 {
}
