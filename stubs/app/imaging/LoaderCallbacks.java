package app.imaging;

import java.lang.ref.WeakReference;

/** Stand-in for an image loading library internal under a name no jar has (not served, not rebuilt): the system callbacks of an image loader, held weakly; the loader reads whether the device is online. */
public class LoaderCallbacks {
    public final WeakReference<ImageLoaderImpl> loaderRef;
    public boolean online = true;
    public boolean shutDown;

    public LoaderCallbacks(ImageLoaderImpl loader) {
        this.loaderRef = new WeakReference<>(loader);
    }

    public void shutdown() {
        shutDown = true;
    }
}
