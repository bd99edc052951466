package app.core;

/** Stand-in for the animation library's one-value spec under this name (not in the tree). */
public interface Holder {
}
