/*
 * Picasso delivers the ad's icon through the Target callbacks, and the item keeps it alongside the
 * ad and its type.
 */
package com.alroto.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A shortcut that shows a native ad; it is the image loader's target for the ad's icon.
 */
public class NativeAdItem extends ShortcutItemInfo implements Target {
    public Bitmap iconBitmap;
    public int adType;
    public NativeAd nativeAd;

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The bitmap is only stored and nothing is redrawn; after a failure iconBitmap stays null.
        iconBitmap = bitmap;
    }
}
