/*
 * Continuation for JsonImporter.fetchManifest that keeps the resumed result and a label, and on
 * resumption calls fetchManifest again, passing itself.
 */
package app.buildings;

public final class CatalogContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final JsonImporter owner;

    public CatalogContinuation(JsonImporter buildingRecommendations, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = buildingRecommendations;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR with Integer.MIN_VALUE sets only the sign bit, leaving the state number in the low
        // bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchManifest(null, this);
    }
}
