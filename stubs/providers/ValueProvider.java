package providers;

/** Stand-in for a Play library's lazy provider under a renamed name (not in the tree). */
public interface ValueProvider {
    Object zza();
}
