package app.meta;

/** Stand-in for the crash reporter's native crash metadata (not in the tree). */
public class ValueMeta {
}
