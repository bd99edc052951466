package app.executor;

import app.dispatch.ScopedTask;

import app.wrapper.TaggedHolder;

public interface RunnableDispatcher {
    /**
     * The implementer must be a TaggedHolder whose selectorFn is a ScopedTask.
     */
    default void post2(Runnable runnable) {
        ((ScopedTask) ((TaggedHolder) this).selectorFn).execute(runnable);
    }
}
