package im;

/** The interface under which the Firebase app holds the token component, under a renamed name no jar has. */
public interface ServiceKey {
}
