package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A download's progress as a pie over the app icon: the part still to load is shaded, darker
 * while the download is paused.
 */
public class PieProgressView extends View {
    public final AtomicBoolean paused = new AtomicBoolean(false);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public PieProgressView(Context context) {
        super(context);
    }

    public PieProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 to 100; a new progress also ends a pause. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        paused.set(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(paused.get() ? 0xCC000000 : 0x80000000);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawArc(bounds, -90 + progress * 3.6f, 360 - progress * 3.6f, true, paint);
    }
}
