package visibility;

/** Stand-in for an SDK's visibility owner type under the name the tree uses (no jar has it). */
public interface VisibilityOwner {
}
