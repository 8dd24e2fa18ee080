package com.rey.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the material widget library's Switch (not served here): an on/off state drawn as a
 * green track with the knob right, or a grey track with the knob left.
 */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private l listener;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(l listener) {
        this.listener = listener;
    }

    /** Sets the state without telling the listener. */
    public void a(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            a(checked);
            if (listener != null) {
                listener.a(checked);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(checked ? 0xFF2E7D32 : 0xFF9E9E9E);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
