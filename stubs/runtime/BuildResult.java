package runtime;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's composition local under this name (not in the tree): the factory of its default value. */
public final class BuildResult {
    public final Function0<Object> defaultFactory;

    public BuildResult(Function0<Object> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
