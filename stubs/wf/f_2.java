package wf;

/** Stand-in (Firebase internals under a shrunk name no jar has): an injected dependency. */
public interface f_2 {
}
