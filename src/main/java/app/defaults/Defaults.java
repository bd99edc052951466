/*
 * Holds one shared Config instance, created once when the class initializes.
 */
package app.defaults;

import config.Config;

public abstract class Defaults {
    public static final Config DEFAULT;

    static {
        DEFAULT = new Config();
    }
}
