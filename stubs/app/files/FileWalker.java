package app.files;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface FileWalker {
    void enterDirectory(java.io.File file);

    void visitFile(java.io.File file);

    void exitDirectory(java.io.File file);
}
