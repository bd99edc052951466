package app.wrapper;

/** Stand-in (the app set id store's failure under the name the tree uses). */
public class StoreException extends Exception {
    public StoreException(String message) { super(message); }
}
