package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the Facebook ad SDK's native ad (not served here): a title and a local icon. */
public class x {
    private final Context context;
    private final String title;

    x(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public String e() {
        return title;
    }

    /** Writes a small solid-colour PNG into the cache dir, once for all ads, and gives its file: URL. */
    public Icon c() {
        File file = new File(context.getCacheDir(), "ad_icon.png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3B5998);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException ignored) {
                // The loader then finds no icon at the URL.
            }
        }
        return new Icon(Uri.fromFile(file).toString());
    }

    public static class Icon {
        private final String url;

        Icon(String url) {
            this.url = url;
        }

        public String a() {
            return url;
        }
    }
}
