package remote;

/** Stand-in for a Play services client's options under the name the tree uses (no jar has it). */
public final class ClientOptions {
}
