package app.executor;

import app.dispatch.ScopedTask;

import app.wrapper.TaggedHolder;

public interface RunnableDispatcher {
    /**
     * The implementer must be a TaggedHolder whose firstSlot is a ScopedTask.
     */
    default void post2(Runnable runnable) {
        ((ScopedTask) ((TaggedHolder) this).firstSlot).execute(runnable);
    }
}
