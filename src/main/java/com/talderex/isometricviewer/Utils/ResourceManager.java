/*
 * Provides one process-wide holder for the block texture and its atlas, the GUI skin, a scaled
 * font, shader sources and localized strings, and feeds block-atlas UV data to native code. The
 * constructor only queues the block texture and atlas in an AssetManager, so updateAssets must be
 * polled until it returns true before getBlocksTexture, getBlocksAtlas or updateUvMap are used.
 * updateUvMap reads the loaded atlas and passes each region's coordinates to native code through
 * nativeSetUV. dispose releases the assets, clears the native UV map and drops the instance, so
 * the next getInstance builds a fresh manager.
 */
package com.talderex.isometricviewer.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public final class ResourceManager {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed manager.
     */
    private static volatile ResourceManager instance;
    private AssetManager assets;
    private BitmapFont font;
    private Skin skin;
    private TextureAtlas atlas; // for drawable texture
    private String vertexSource, fragmentSource;
    private I18NBundle bundle;

    /**
     * The block texture and atlas are only queued here, while the GUI atlas, skin and font are
     * created at once, so GUI drawables are usable right after construction.
     */
    private ResourceManager() {
        assets = new AssetManager();
        TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
        params.minFilter = Texture.TextureFilter.MipMapNearestNearest;
        params.magFilter = Texture.TextureFilter.Nearest;
        params.genMipMaps = true;

        // The texture is queued with mipmaps and nearest filtering before the atlas that refers to
        // it.
        assets.load("blocksAtlas.png", Texture.class, params);
        assets.load("blocksAtlas.txt", TextureAtlas.class);

        font = new BitmapFont(); // standard LIBGDX arial font

        // Scales the font against a 720-pixel-high reference, so a 1440-pixel-high screen gives a
        // scale of 2.0.
        float dpiScale = Gdx.graphics.getHeight() / 720f;
        font.getData().setScale(dpiScale);

        atlas = new TextureAtlas(Gdx.files.internal("guiAtlas.txt"));
        skin = new Skin(atlas);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Update uv map for using in native part of project
     */
    public static void updateUvMap() {
        // Runs only while the native map is empty, so repeated calls after a fill only log;
        // dispose empties it again.
        if (ResourceManager.nativeUVMapIsEmpty()) {
            ResourceManager manager = ResourceManager.getInstance();
            Array<TextureAtlas.AtlasRegion> regions = manager.getBlocksAtlas().getRegions();
            // The same six-float array is refilled for every region and passed on each native
            // call.
            float[] uv = new float[6];
            for (int i = 0; i < regions.size; i++) {
                TextureAtlas.AtlasRegion value = regions.get(i);
                 /*
                        uv is filled with 6 floats.
                        First two are u and v of the region.
                        Third and fourth are u2 and v2 of the region.
                        Fifth is 1.0 / region width.
                        Last one is 1.0 / blocks atlas texture width.
                        */
                uv[0] = value.getU();
                uv[1] = value.getV();

                uv[2] = value.getU2();
                uv[3] = value.getV2();

                // For a region 32 pixels wide this is 1 / 32 = 0.03125.
                uv[4] = 1.0f / value.getRegionWidth();
                uv[5] = 1.0f / manager.getBlocksTexture().getWidth();
                nativeSetUV(value.name, uv);
            }
        } else Gdx.app.log("tester", "uv map is not empty");
    }

    public static native void nativeSetUV(String name, float[] uv);

    public static native boolean nativeUVMapIsEmpty();

    public static native void nativeUVMapClear();

    /**
     * The instance check makes a second call a no-op once the first has set instance to null.
     */
    public void dispose() {
        if (instance != null) {
            assets.dispose();
            if (atlas != null) atlas.dispose();
            if (font != null) font.dispose();
            skin.dispose();

            // Clearing the native map lets updateUvMap fill it again for a later manager.
            nativeUVMapClear();
            instance = null;
        }
    }

    /**
     * AssetManager.get throws if the texture has not finished loading, so updateAssets must have
     * returned true first.
     */
    public Texture getBlocksTexture() {
        return assets.get("blocksAtlas.png", Texture.class);
    }

    public TextureAtlas getBlocksAtlas() {
        // Each call flips every region of the atlas held by the AssetManager again, and this
        // flipped state is what updateUvMap sends to native code.
        TextureAtlas newAtlas = assets.get("blocksAtlas.txt", TextureAtlas.class);
        Array<TextureAtlas.AtlasRegion> regions = newAtlas.getRegions();
        for (int i = 0; i < regions.size; i++) {
            // y axis flipping for different coordinates system in shader
            TextureAtlas.AtlasRegion region = regions.get(i);
            region.flip(false, true);
        }
        return newAtlas;
    }

    /**
     * Read from disk on every call, unlike the vertex and fragment sources, which are cached.
     */
    public String getBuildingFragmentShader() {
        return Gdx.files.internal("shaders/fragment_building.glsl").readString();
    }

    public String getBuildingVertexShader() {
        return Gdx.files.internal("shaders/vertex_building.glsl").readString();
    }

    public BitmapFont getFont() {
        return font;
    }

    public String getFragment2dShader() {
        return Gdx.files.internal("shaders/fragment2d.glsl").readString();
    }

    /**
     * Read once and kept in fragmentSource; later calls return the cached string.
     */
    public String getFragmentShader() {
        if (fragmentSource == null) {
            fragmentSource = Gdx.files.internal("shaders/fragment.glsl").readString();
        }
        return fragmentSource;
    }

    public Drawable getDrawable(String drawableName) {
        return skin.getDrawable(drawableName);
    }

    /**
     * Loads the bundle for the default locale on first use unless loadLocale was called earlier.
     */
    public String getString(String string) {
        if (bundle == null) loadLocale(Locale.getDefault());
        return bundle.get(string);
    }

    public String getVertex2dShader() {
        return Gdx.files.internal("shaders/vertex2d.glsl").readString();
    }

    public String getVertexShader() {
        if (vertexSource == null) {
            vertexSource = Gdx.files.internal("shaders/vertex.glsl").readString();
        }
        return vertexSource;
    }

    /**
     * Returns true once every queued asset is loaded; each call advances loading by one step, so
     * it is meant to be polled, for example once a frame.
     */
    public boolean updateAssets() {
        return assets.update();
    }

    /**
     * Replaces any earlier bundle, so later getString calls use the new locale.
     */
    public void loadLocale(Locale locale) {
        bundle = I18NBundle.createBundle(Gdx.files.internal("locale/lang"), locale);
    }
}
