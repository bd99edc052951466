package km;

/** Stand-in for a shrunk Firebase component under a name no jar has (what a deferred provider gives app/media/EventDispatcher); no member is called. */
public interface a_2 {
}
