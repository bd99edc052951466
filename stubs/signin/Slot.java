package signin;

/** Stand-in (a library's internals under a name no jar has): an empty slot of a fixed-size list. */
public class Slot {
    public Object value;
}
