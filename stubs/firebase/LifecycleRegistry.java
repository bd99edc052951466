package firebase;

/** Stand-in for the crash reporter's breadcrumb handler under this name (no jar has it); no member is called. */
public interface LifecycleRegistry {
}
