// Stand-in for a library value under a renamed package and shrunk name (not served, not rebuilt): the one member that
// actions.UiActionFunction kind 9 reads.
package au;

public interface k {
    Object c();
}
