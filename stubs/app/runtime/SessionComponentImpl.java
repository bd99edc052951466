package app.runtime;

import com.google.firebase.inject.Provider;

/** Stand-in for the Firebase sessions component under this name (internal to the library): hands out the shared session repository. */
public final class SessionComponentImpl implements SessionComponent {
    public final Provider<Object> repositoryProvider;

    public SessionComponentImpl(Provider<Object> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
