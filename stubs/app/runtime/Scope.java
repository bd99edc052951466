package app.runtime;

/** Stand-in for an ad library's scope under this name (not in the tree): no member is called. */
public class Scope {
}
