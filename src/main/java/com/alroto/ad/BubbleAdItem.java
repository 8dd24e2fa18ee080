/*
 * Launcher shortcut item that carries a batmobi ad and also acts as a Picasso Target. When an icon
 * bitmap arrives it becomes the item's icon, and if a BubbleTextView is still attached, that
 * view's top drawable is rebuilt from it.
 */
package com.alroto.ad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.batmobi.Ad;
import com.alroto.launcher.BubbleTextView;
import com.alroto.launcher.IconUtils;
import com.alroto.launcher.ShortcutItemInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

public final class BubbleAdItem extends ShortcutItemInfo implements Target {
  public String adKey;
  public Ad ad;
  public int adPosition;
  private int iconStyle = 1;
  public String subtitle = "";
  /**
   * A weak reference, so holding the item does not keep a detached view alive; onBitmapLoaded
   * skips the view update once the view has been collected.
   */
  private WeakReference bubbleView;
  public int loadCount;

  public BubbleAdItem() {
  }

  public BubbleAdItem(ShortcutItemInfo item) {
    this.id = item.id;
    this.cellX = item.cellX;
    this.cellY = item.cellY;
    this.spanX = item.spanX;
    this.spanY = item.spanY;
    this.screenId = item.screenId;
    this.itemType = item.itemType;
    this.container = item.container;
    // The intent is copied, so later changes to this item's intent do not reach the source item.
    this.intent = new Intent(item.intent);

    // An exception while reading the source icon is swallowed, so the copy still completes without
    // an icon taken from the source.
    try {
      this.setIcon(item.getIcon(null));
    } catch (Exception e) {
    }

    this.customIcon = item.customIcon;
    this.usingFallbackIcon = item.usingFallbackIcon;
    this.title = item.title;
  }

  @Override
  public final void onBitmapFailed(Drawable errorDrawable) {
  }

  @Override
  public final void onPrepareLoad(Drawable placeHolderDrawable) {
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    this.setIcon(bitmap);
    if (this.bubbleView != null) {
      BubbleTextView view = (BubbleTextView)this.bubbleView.get();
      if (view != null) {
        // Only the top drawable is replaced. It is built with iconStyle, which stays 1 because
        // nothing in this class assigns it.
        view.setCompoundDrawables(null, IconUtils.createIconDrawable(view.getContext(), bitmap, this.iconStyle), null, null);
      }
    }

  }

  public final void attachView(BubbleTextView view) {
    this.bubbleView = new WeakReference(view);
  }
}
