package app.dispatch2;

/** Stand-in for the media player's player interface (not in the tree), which its player implementation implements. */
public interface PlayerControl {
}
