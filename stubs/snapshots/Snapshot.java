package snapshots;

/** Stand-in for a state snapshot under this name (no jar has it); no member is called. */
public class Snapshot {
}
