/*
 * Describes a provider of animation frames: getFrame returns a bitmap per index, updateSize reacts
 * to view changes, scheduleDecode queues work ahead, and release and onStop free it.
 */
package app.core6;

import backend.Animation2;
import callbacks.Callback2;
import com.facebook.common.references.CloseableReference;

public interface FrameSource {

    CloseableReference getFrame(int index, int viewWidth, int viewHeight);

    void release();

    void scheduleDecode(MultiHolder holder, Callback2 animationData, Animation2 loopData, int lastFrame);

    void updateSize(int viewWidth, int viewHeight);

    void onStop();
}
