package callbacks;

import refs.FrameRef;

/** Stand-in for an image library internal under a name no jar has (not served under this name): an animation's frame cache, which keeps rendered frames by index. A class
 * that implements it without a cache of its own (app.captions.CeaSubtitleDecoder, under the same shrunk name) keeps none. */
public interface Callback2 {
    default void onFrameRendered(int frameNumber, FrameRef frame) {
    }

    default void onFramePrepared(int frameNumber, FrameRef frame) {
    }

    default void clear() {
    }

    default FrameRef cachedFrame() {
        return null;
    }

    default boolean contains(int frameNumber) {
        return false;
    }

    default FrameRef frameAt(int frameNumber) {
        return null;
    }

    default FrameRef takeCachedFrame() {
        return null;
    }
}
