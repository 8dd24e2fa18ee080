package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;

/** Stand-in for the Facebook Audience Network SDK's native ad: a title and a local icon. */
public class NativeAd implements Ad {
    private final Context context;
    private final String title;

    NativeAd(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public String getAdTitle() {
        return title;
    }

    /** Writes a small solid-colour PNG into the cache dir, once for all ads, and gives its file: URL. */
    public Image getAdIcon() {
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
        return new Image(Uri.fromFile(file).toString());
    }

    /**
     * Holds only a URL, unlike the SDK's Image, which also reports a width and a height.
     */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public enum MediaCacheFlag {
        ICON, IMAGE;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }
}
