/*
 * Adapts one delegate object to Comparator, choosing the comparison by the kind code given at
 * construction. Kinds 0 and 2 call a two-argument function and use its numeric result. Kind 1
 * passes the delegate and both values to q73.a. Kind 3 walks an array of key selectors. Kind 4 and
 * all other kinds read an integer rank for each value from the delegate and order by it, highest
 * first.
 */
package com.velvovik.internal.mediation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sg.RankFunction;
import w5.PriorityFunction;

import yads.p73;
import yads.q73;

public final class ComparatorDispatch implements Comparator {

    public final int kind;
    public final Object delegate;

    public ComparatorDispatch(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object left, Object right) {
        int rightRank;
        int leftRank;
        switch (kind) {
            case 0:
                return ((Number) ((Function2) delegate).invoke(left, right)).intValue();
            case 1:
                return q73.a((p73) delegate, left, right);
            case 2:
                return ((Number) ((Function2) delegate).invoke(left, right)).intValue();
            case 3: {
                // The first selector whose values differ decides the order
                Function1[] selectors = (Function1[]) delegate;
                int result = 0;
                for (Function1 selector : selectors) {
                    int diff = ComparisonsKt.compareValues(
                            (Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
                    if (diff != 0) {
                        result = diff;
                        break;
                    }
                }
                // Zero, meaning equal, when every selector ties or the array is empty.
                return result;
            }
            case 4: {
                RankFunction ranks = (RankFunction) delegate;
                rightRank = ranks.rank(right);
                leftRank = ranks.rank(left);
                break;
            }
            default: {
                PriorityFunction priorities = (PriorityFunction) delegate;
                rightRank = priorities.priority(right);
                leftRank = priorities.priority(left);
                break;
            }
        }
        // Subtracting left from right puts higher ranks first: a left rank of 5 and a right rank
        // of 2 give -3, so left sorts earlier.
        return rightRank - leftRank;
    }
}
