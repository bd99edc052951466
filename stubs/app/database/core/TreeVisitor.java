package app.database.core;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): visits the nodes of a tree. */
public interface TreeVisitor {
    void visitTree(Object tree);
}
