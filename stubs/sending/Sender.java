package sending;

import firebase.LifecycleRegistry;

/** Stand-in for the crash reporter's breadcrumb source under this name (no jar has it): a handler registered on it. */
public interface Sender {
    void register(LifecycleRegistry registry);
}
