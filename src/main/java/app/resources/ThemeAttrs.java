/*
 * Shares a static one-element array that holds a single attribute id.
 */
package app.resources;

public abstract class ThemeAttrs {

    public static final int[] attrIds = new int[] {
            16842948
    };

}
