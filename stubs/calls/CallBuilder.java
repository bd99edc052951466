// Stand-in for a Play services API call builder under the renamed name the tree uses (a sign-in service, not
// rebuilt): the features a call needs, its body, whether it resolves by itself and its method key.
package calls;

import features.Feature;

public final class CallBuilder {
    public Feature[] features;
    public Object body;
    public boolean autoResolve = true;
    public int methodKey;

    public static CallBuilder create() {
        return new CallBuilder();
    }

    public CallBuilder build() {
        return this;
    }
}
