package com.alroto.launcher;

import android.graphics.Bitmap;

import com.a.a.bg;
import com.facebook.ads.NativeAd;

/**
 * A shortcut that shows a native ad; it is the image loader's target for the ad's icon.
 */
public class NativeAdItem extends ShortcutItemInfo implements bg {
    public Bitmap iconBitmap;
    public int adType;
    public NativeAd nativeAd;

    @Override
    public void a() {
    }

    @Override
    public void a(Bitmap bitmap) {
        iconBitmap = bitmap;
    }
}
