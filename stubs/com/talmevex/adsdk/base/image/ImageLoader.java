package com.talmevex.adsdk.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.talmevex.adsdk.base.common.executor.TaskExecutor;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-tree ad SDK's image loader of one view (the rest of the SDK is not served): the image of the
 * last request is read from its URL on a worker and set on the view, unless the load was canceled or another
 * request came after it.
 */
public final class ImageLoader {
    private final ImageView view;
    public final List<ImageRequest> requests = new ArrayList<>();
    public ImageRequest current;
    public volatile boolean canceled;

    public ImageLoader(ImageView view) {
        this.view = view;
    }

    public void load(String url) {
        load(new ImageRequest(url));
    }

    public void load(final ImageRequest request) {
        requests.add(request);
        current = request;
        canceled = false;
        TaskExecutor.execute(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(request.url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return;
            }
            final Bitmap loaded = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!canceled && current == request && loaded != null) view.setImageBitmap(loaded);
            });
        });
    }
}
