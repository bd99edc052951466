// Stand-in for the Firebase components' lazy dependency provider (the served com.google.firebase.inject.Provider is an
// interface of its own), under the renamed name the in-tree auth component keeps: the dependency, made on first need.
package inject;

public interface DependencyProvider {
    Object get();
}
