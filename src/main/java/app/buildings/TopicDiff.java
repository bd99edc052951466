package app.buildings;

import java.util.Set;

public abstract class TopicDiff {

    public static final Set retryableCodes = dt.l_2.i1(new String[] { "RESOURCE_EXHAUSTED", "UNAVAILABLE", "DEADLINE_EXCEEDED", "INTERNAL", "UNKNOWN", "SERVICE_NOT_AVAILABLE", "INTERNAL_SERVER_ERROR", "TOO_MANY_REQUESTS", "QUOTA_EXCEEDED"});

    /**
     * All unsubscribe operations are added before any subscribe, so removals always come first in
     * the result. Each operation carries a single topic.
     */
    public static et.c_2 diffTopics(Set currentTopics, Set targetTopics, Set checkedTopics) {
        final et.c_2 buffer = wi.e_2.w();
        final Iterable targets = (Iterable) targetTopics;
        final Iterable toRemove = (Iterable) dt.o_2.s1((Iterable) dt.i0_2.w0(currentTopics, targets));
        for (Object element : toRemove) {
            final String topic = (String) element;
            buffer.add(new SocialTopicOperation(SubscriptionAction.UNSUBSCRIBE, topic));
        }
        final Iterable toAdd = (Iterable) dt.o_2.s1(dt.i0_2.y0(dt.i0_2.w0(targetTopics, (Iterable) currentTopics), dt.o_2.W0((Iterable) checkedTopics, targets)));
        for (Object element : toAdd) {
            final String topic2 = (String) element;
            buffer.add(new SocialTopicOperation(SubscriptionAction.SUBSCRIBE, topic2));
        }
        return wi.e_2.n(buffer);
    }
}
