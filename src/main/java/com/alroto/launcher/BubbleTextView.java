/*
 * A TextView subclass built from a context alone, adding no behaviour of its own.
 */
package com.alroto.launcher;

import android.content.Context;
import android.widget.TextView;

/**
 * The launcher's icon view: a title under its icon.
 */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
    }
}
