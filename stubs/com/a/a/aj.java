package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the image loader (not served here): a(Context) gives the loader, a(url) a request,
 * and a(target) reads and decodes the URL before it returns.
 */
public final class aj {
    private final String url;

    private aj(String url) {
        this.url = url;
    }

    public static aj a(Context context) {
        return new aj(null);
    }

    public aj a(String url) {
        return new aj(url);
    }

    public void a(bg target) {
        Bitmap bitmap = null;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Reported to the target below.
        }
        if (bitmap != null) {
            target.a(bitmap);
        } else {
            target.a();
        }
    }
}
