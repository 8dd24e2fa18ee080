/*
 * Mutable record with public fields for placement and launch; only the icon is private, read
 * through a getter that falls back.
 */
package com.alroto.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut on the desktop: its place, its launch intent, its title and its icon.
 */
public class ShortcutItemInfo {
    public long id;
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public long screenId;
    public int itemType;
    public long container;
    public Intent intent;
    public boolean customIcon;
    public boolean usingFallbackIcon;
    public CharSequence title;
    private Bitmap icon;

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * The icon, or the fallback while none is set.
     */
    public Bitmap getIcon(Bitmap fallback) {
        // Setting the icon back to null restores the fallback, which may itself be null.
        return icon != null ? icon : fallback;
    }
}
