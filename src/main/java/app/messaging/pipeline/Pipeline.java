/*
 * Contract for a pipeline exposing settings, an index and a readiness check, plus apply, compose
 * and merge operations that each return a PathEncoder built from their inputs and context.
 */
package app.messaging.pipeline;

import source.ChildSource;

import notifications.ArchiveEntry;

import tree.EntryKey;
import tree.Node;
import tree.NodeOrder;
import tree.PathEncoder;

import pager.MultiTypeHolder;

public interface Pipeline {
    ArchiveEntry getSettings();
    PathEncoder apply(PathEncoder request, PathEncoder input, MultiTypeHolder context);

    PathEncoder compose(
            PathEncoder request,
            EntryKey config,
            Node route,
            ChildSource operator,
            ChildSupplier interceptor,
            MultiTypeHolder extras
    );
    boolean isReady();
    PathEncoder merge(PathEncoder intake, Node route);
    NodeOrder getIndex();
}
