package ktor;

/** Stand-in for the HTTP client library's class check under a renamed name (not served under this name): whether a class is on the class path. */
public final class ClassProbe {
    public static boolean hasClass(String name) {
        try {
            Class.forName(name, false, ClassProbe.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
