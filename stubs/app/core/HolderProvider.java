package app.core;

/** Stand-in for the animation library's per-component specs under this name (not in the tree). */
public interface HolderProvider {
    Holder get(int index);
}
