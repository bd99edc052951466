package gm;

/** Stand-in for a shrunk Firebase component under a name no jar has (what a deferred provider gives app/media/EventDispatcher kind 17); no member is called. */
public interface b_2 {
}
