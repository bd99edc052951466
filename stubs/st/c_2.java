package st;

/** Stand-in for a function type of the Moloco SDK's web view container under a shrunk name no jar has (not served): a content slot, only handed on. */
public interface c_2 {
}
