/*
 * Creates the media3 previewing video graph factory by reflection, passing the stored
 * SdkInitializer to its constructor, and runs loadPreviewGraph on the result. Any failure becomes
 * a FrameProcessingException and is rethrown without a throws clause.
 * VideoRendererHelper.setInputFormat calls it while configuring the pipeline.
 */
package app.dispatch5;

import media.FrameProcessingException;

public final class PreviewGraphLoader {

    public final SdkInitializer graph;

    public PreviewGraphLoader(SdkInitializer videoFrameProcessorFactory) {
        this.graph = videoFrameProcessorFactory;
    }

    public final void loadPreviewGraph() {
        try {
            // The reflected instance is cast to this class before loadPreviewGraph runs, so the
            // named class must have a constructor taking a single SdkInitializer.
            try {
                ((PreviewGraphLoader) Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory").getConstructor(SdkInitializer.class).newInstance(this.graph)).loadPreviewGraph();
                return;
            } catch (final Exception o) {
                FrameProcessingException videoException;
                // An existing FrameProcessingException is rethrown unchanged; anything else, such
                // as NoSuchMethodException, is wrapped in a new one.
                if (o instanceof FrameProcessingException) {
                    int code = FrameProcessingException.DEFAULT_CODE;
                    videoException = (FrameProcessingException) o;
                } else {
                    videoException = new FrameProcessingException(o);
                }
                throw videoException;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
