/*
 * Computes the subscription operations that move a device from its current topics to a target set.
 * retryableCodes is a fixed set of status names.
 */
package app.buildings;

import java.util.Set;

public abstract class TopicDiff {

    public static final Set retryableCodes = kotlin.collections.SetsKt.setOf(new String[] { "RESOURCE_EXHAUSTED", "UNAVAILABLE", "DEADLINE_EXCEEDED", "INTERNAL", "UNKNOWN", "SERVICE_NOT_AVAILABLE", "INTERNAL_SERVER_ERROR", "TOO_MANY_REQUESTS", "QUOTA_EXCEEDED"});

    /**
     * All unsubscribes come first, then all subscribes, each in sorted order. Checked topics still
     * in the target are subscribed again even if already current. For example, current {a, b},
     * target {b, c} and checked {b} give UNSUBSCRIBE a, SUBSCRIBE b, SUBSCRIBE c.
     */
    public static java.util.List diffTopics(Set currentTopics, Set targetTopics, Set checkedTopics) {
        final java.util.List buffer = kotlin.collections.CollectionsKt.createListBuilder();
        final Iterable targets = (Iterable) targetTopics;
        final Iterable toRemove = (Iterable) kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.SetsKt.minus(currentTopics, targets));
        for (Object element : toRemove) {
            final String topic = (String) element;
            buffer.add(new SocialTopicOperation(SubscriptionAction.UNSUBSCRIBE, topic));
        }
        final Iterable toAdd = (Iterable) kotlin.collections.CollectionsKt.sorted(kotlin.collections.SetsKt.plus(kotlin.collections.SetsKt.minus(targetTopics, (Iterable) currentTopics), (Iterable) kotlin.collections.CollectionsKt.intersect((Iterable) checkedTopics, targets)));
        for (Object element : toAdd) {
            final String topic2 = (String) element;
            buffer.add(new SocialTopicOperation(SubscriptionAction.SUBSCRIBE, topic2));
        }
        return kotlin.collections.CollectionsKt.build(buffer);
    }
}
