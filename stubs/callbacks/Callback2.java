package callbacks;

import refs.FrameRef;

/** Stand-in for an image library internal under a name no jar has (not served under this name): an animation's frame cache, which keeps rendered frames by index. */
public interface Callback2 {
    void onFrameRendered(int frameNumber, FrameRef frame);

    void onFramePrepared(int frameNumber, FrameRef frame);

    void clear();

    FrameRef cachedFrame();

    boolean contains(int frameNumber);

    FrameRef frameAt(int frameNumber);

    FrameRef takeCachedFrame();
}
