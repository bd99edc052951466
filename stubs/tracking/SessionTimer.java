package tracking;

/** Stand-in for an SDK's session timer under the name the tree uses (no jar has it): the time counted and the owner whose state it refreshes. */
public class SessionTimer {
    public long elapsedMs;
    public Owner owner;

    /** The timer's owner and its session state. */
    public static class Owner {
        public Object state;
    }
}
