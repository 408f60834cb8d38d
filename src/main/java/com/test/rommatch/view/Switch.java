/*
 * Draws a pill-shaped switch with no touch handling of its own. setChecked and setColors store
 * their state and call invalidate(), so onDraw repaints the track and thumb. onMeasure asks for
 * 44x24 dp unless the parent's spec fixes or caps the size.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch drawn on the canvas: a rounded track with a round thumb at the left (off) or right (on).
 * It only shows a state; the guide sets it.
 */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOffColor = Color.LTGRAY, trackOnColor = Color.DKGRAY;
    private int thumbOffColor = Color.WHITE, thumbOnColor = Color.WHITE;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // invalidate() schedules onDraw, so the new state shows on the next frame.
        invalidate();
    }

    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        trackOffColor = trackOff;
        trackOnColor = trackOn;
        thumbOffColor = thumbOff;
        thumbOnColor = thumbOn;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 44x24 dp unless the parent gives an exact size or a smaller maximum.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A corner radius of half the height gives fully round ends.
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        // The thumb's centre sits one radius in from the end of its side. For example, at 44x24 px
        // the radius is 12, so cx is 32 when checked and 12 when off.
        float cx = checked ? getWidth() - radius : radius;
        // The thumb radius shrinks by a tenth of the height to leave a margin: 12 - 2.4 = 9.6 px
        // for a 24 px height.
        canvas.drawCircle(cx, radius, radius - h / 10, paint);
    }
}
