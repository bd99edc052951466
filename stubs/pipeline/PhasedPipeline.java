package pipeline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import markers.NamedMarker;

/** Stand-in for the HTTP client's phased pipeline base (kept here under the shrunk names; not in the tree): the phases in their order, and whether they must run in it. */
public abstract class PhasedPipeline {
    public final List<NamedMarker> phases;

    protected PhasedPipeline(NamedMarker[] phases) {
        this.phases = new ArrayList<>(Arrays.asList(phases));
    }

    public abstract boolean isOrdered();
}
