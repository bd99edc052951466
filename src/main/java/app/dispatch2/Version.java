/*
 * Holds a major, minor and micro version number with an optional tag. Instances come from a
 * Builder, whose three numbers are copied while the tag is left null. equals and hashCode both
 * cover all four fields, so equal versions hash alike.
 */
package app.dispatch2;

import androidx.annotation.Nullable;
import app.network.Util2;

/** A version number which supports comparison. */
public final class Version implements Bundleable {

  static {
    // Builds and discards a version from a Builder made with 0 when the class loads.
    new Builder(0).build();
    int sdkInt = Util2.SDK_INT;
  }

  /** Field keys, written in base 36. */
  private static final String FIELD_MAJOR = Integer.toString(0, 36);
  /**
   * These keys come out as "1", "2" and "3" in base 36.
   */
  private static final String FIELD_MINOR = Integer.toString(1, 36);
  private static final String FIELD_MICRO = Integer.toString(2, 36);
  private static final String FIELD_TAG = Integer.toString(3, 36);

  /** The major version. */
  public final int majorVersion;

  /** The minor version. */
  public final int minorVersion;

  /** The micro version. */
  public final int microVersion;

  /** An optional tag; always null when built from a {@link Builder}. */
  @Nullable public final String tag;

  public Version(Builder builder) {
    majorVersion = builder.majorVersion;
    minorVersion = builder.minorVersion;
    microVersion = builder.microVersion;
    tag = null;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Version)) {
      return false;
    }

    Version other = (Version) obj;
    return majorVersion == other.majorVersion
        && minorVersion == other.minorVersion
        && microVersion == other.microVersion
        && Util2.areEqual(tag, other.tag);
  }

  @Override
  public int hashCode() {
    // Standard 17/31 accumulation, with a null tag adding 0. For example, 1.2.3 with no tag gives
    // ((((17*31+1)*31+2)*31+3)*31) = 15731663.
    int result = 17;
    result = 31 * result + majorVersion;
    result = 31 * result + minorVersion;
    result = 31 * result + microVersion;
    result = 31 * result + (tag == null ? 0 : tag.hashCode());
    return result;
  }
}
