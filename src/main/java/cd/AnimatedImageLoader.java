/*
 * Turns an animated image into a ready ImageSource. A static initializer tries once, by
 * reflection, to create a GifImage and a WebP image instance. If creation fails for any reason,
 * that field is left null, so callers must check for null. createSource then builds a
 * DownloadRequest from a given image and name and wraps it as a finished source.
 */
package cd;

import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2;
import com.facebook.animated.gif.GifImage;

import fd.BitmapProvider;

import hd.DecodeOptions;

import messaging.DownloadRequest;

import nd.ImageSource;

import java.util.ArrayList;

import yc.LoaderConfig;

import zb.BitmapRef;

public final class AnimatedImageLoader {
    public static final GifImage gifImage;
    public static final GifImage webPImage;

    static {
        GifImage gif = null;
        try {
            gif = GifImage.class.newInstance();
        } catch (Throwable th) {}
        gifImage = gif;
        GifImage webP = null;
        try {
            // The class is looked up by name at runtime; if it is absent, or any other Throwable
            // occurs, webPImage stays null.
            webP = (GifImage) Class.forName("com.facebook.animated.webp.WebPImage").newInstance();
        } catch (Throwable th) {}
        webPImage = webP;
    }

    public AnimatedImageLoader(LoaderConfig config, BitmapProvider bitmapProvider, boolean option) {

    }

    public static ImageSource createSource(String name, DecodeOptions options, GifImage image) {
        // Throws NullPointerException at once if options is null.
        options.getClass();
        a_2 builder = new a_2();
        builder.d = image;
        builder.e = null;
        builder.f = null;
        builder.c = name;
        DownloadRequest request;
        // The finally block runs whether or not the DownloadRequest constructor throws, so the
        // builder's two reference fields are released and nulled on both paths.
        try {
            request = new DownloadRequest(builder);
        } finally {
            // release the intermediate references held by the builder
            BitmapRef.closeSafely((BitmapRef) builder.e);
            builder.e = null;
            BitmapRef.closeAll((ArrayList) builder.f);
            builder.f = null;
        }
        ImageSource source = new ImageSource();
        source.result = request;
        // The source is marked ready immediately because the request has already been built.
        source.ready = true;
        return source;
    }


}
