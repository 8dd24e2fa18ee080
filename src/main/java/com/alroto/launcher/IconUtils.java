/*
 * Turns bitmaps into drawables sized for the launcher's icon views.
 */
package com.alroto.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class IconUtils {
    private IconUtils() {
    }

    /**
     * The bitmap as a 48dp icon with its bounds set, as setCompoundDrawables needs.
     */
    public static Drawable createIconDrawable(Context context, Bitmap bitmap, int iconStyle) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Converts 48dp to pixels and truncates: at density 1.5 the side is 72 px, and at 2.0 it
        // is 96 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
