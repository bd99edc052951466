package app.wrapping;

/** Stand-in (Play services' object wrapper interface under the name the tree uses): a value handed across a binder. */
public interface WrappedValue {
}
