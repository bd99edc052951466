package app.messaging.pipeline;

import actions.ActionRequest;

import notifications.ArchiveEntry;

import routing.Callback2;
import routing.PathEncoder;
import routing.PipelineConfig;
import routing.Route;

import pager.MultiTypeHolder;

public interface Pipeline {
    ArchiveEntry getSettings();
    PathEncoder apply(PathEncoder request, PathEncoder input, MultiTypeHolder context);

    /**
     * The only method taking an Interceptor2, so an interceptor applies per compose call, together
     * with that call's extras.
     */
    PathEncoder compose(
            PathEncoder request,
            PipelineConfig config,
            Route route,
            ActionRequest operator,
            Interceptor2 interceptor,
            MultiTypeHolder extras
    );
    boolean isReady();
    PathEncoder merge(PathEncoder intake, Route route);
    Callback2 getIndex();
}
