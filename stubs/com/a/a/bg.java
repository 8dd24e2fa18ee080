package com.a.a;

import android.graphics.Bitmap;

/** Stand-in for the image loader (not served here): the target of a request. */
public interface bg {
    void a();

    void a(Bitmap bitmap);
}
