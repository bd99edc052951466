package tree;

/** Stand-in for a listener to the realtime database's tree (not in the tree). */
public interface TreeListener {
    void onTreeEvent(TreeEvent event);

    void onTreeChanged(TreePath path);
}
