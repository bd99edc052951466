// Stand-in: a colour cache of a library under a renamed name (not in the tree), of which the merged
// MirrorUsageTracker's other constructor makes one; nothing reads it.
package colors;

public class ColorCache {
}
