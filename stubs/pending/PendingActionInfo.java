package pending;

/** Stand-in for a shrunk type under an invented name (not served): the pending action a connection callback is handed; only the type is named. */
public class PendingActionInfo {
}
