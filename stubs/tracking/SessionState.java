package tracking;

/** Stand-in for an SDK's session state under the name the tree uses (no jar has it): whether the session needs a refresh. */
public class SessionState {
    public boolean needsRefresh;
}
