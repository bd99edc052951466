package bundling;

import android.os.Bundle;

import app.dispatch2.Bundleable;

/** Stand-in for the media library's creator of bundled objects under a name no jar has (not served): one object from its bundle. */
public interface BundleableCreator {
    Bundleable fromBundle(Bundle bundle);
}
