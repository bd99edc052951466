package app.runtime;

/** Stand-in for the Firebase sessions component interface under this name (internal to the library): what the component host is asked for. */
public interface SessionComponent {
}
