/*
 * Holds the state of a suspended loadUniqueRecommendations call on JsonImporter. Its fields keep
 * that method's values across suspension points. On resume, invokeSuspend stores the resumed value
 * and re-enters the method with this object.
 */
package app.buildings;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public SuspendContinuation2(JsonImporter accessingAdsProvider, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = accessingAdsProvider;
    }

    public int label;

    // State kept across suspension points
    public Context context;
    public RecommendationSettings source;
    public String firstText;
    public String secondText;
    public LinkedHashSet uniqueItems;
    public Set items;
    public boolean flag;

    public Object result;

    public final JsonImporter owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry. This object is the only non-null argument
        // passed, so the saved fields carry the call's state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUniqueRecommendations(null, null, null, null, this);
    }
}
