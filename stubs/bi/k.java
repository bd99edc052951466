package bi;

/** Stand-in for the bundled media player's listener event under its shrunk name (no jar has it): what is done to each listener. */
public interface k {
    void invoke(Object listener);
}
