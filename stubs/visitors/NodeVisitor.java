package visitors;

import graph.GraphElement;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): told when a graph element's value is finished. */
public interface NodeVisitor {
    Object onFinish(GraphElement element, Object value, Object extra);
}
