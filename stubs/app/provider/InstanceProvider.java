package app.provider;

/** Stand-in for the dependency injector's provider (not in the tree). */
public interface InstanceProvider {
    Object provide();
}
