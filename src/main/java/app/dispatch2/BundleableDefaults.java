package app.dispatch2;

import app.core.ObjectPool;
import app.network.Util2;

/** Base for {@link Bundleable} implementations with a shared key and pool. */
public abstract class BundleableDefaults implements Bundleable {
  public static final String KEY_FIELD;
  public static final ObjectPool BUNDLER;

  static {
    // The value read is unused. The line makes Util2 initialize before these fields are set.
    int sdkInt = Util2.SDK_INT;
    // Base 36 of 0 gives the key "0".
    KEY_FIELD = Integer.toString(0, 36);
    BUNDLER = new ObjectPool(20);
  }
}
