package app.core;

/** Stand-in for the animation library's one-value animation spec (not in the tree). */
public interface ComponentSpec {
}
