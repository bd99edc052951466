package sending;

import firebase.LifecycleRegistry;

/** Stand-in for the crash reporter's breadcrumb source used before analytics is available, under this name (no jar has it): it keeps nothing. */
public final class PlaceholderSender implements Sender {
    @Override
    public void register(LifecycleRegistry registry) {
    }
}
