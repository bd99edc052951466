/*
 * Deferred retry step that calls TopicSyncKt.retryOperation on the SocialRepository singleton when
 * invoked. It passes the same start time, host, source and label, but with the attempt count
 * raised by one. For example, a DelayedCall built with attempt 2 retries as attempt 3.
 */
package app.buildings;

import com.talderex.isometricviewer.engine.EngineAction;

public final class DelayedCall implements kotlin.jvm.functions.Function0 {
    public final String label;
    public final long startTime;
    public final SocialTopicOperation source;
    public final int attempt;
    public final EngineAction host;

    public DelayedCall(int attempt, long startTime, EngineAction host, SocialTopicOperation source, String label) {
        this.label = label;
        this.startTime = startTime;
        this.source = source;
        this.attempt = attempt;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        SocialRepository socialRepository = SocialRepository.INSTANCE;
        TopicSyncKt.retryOperation(socialRepository, this.attempt + 1, this.startTime, this.host, this.source, this.label);
        return kotlin.Unit.INSTANCE;
    }
}
