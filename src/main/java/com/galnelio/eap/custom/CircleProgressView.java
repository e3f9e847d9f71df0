/*
 * A custom View that draws a light grey full ring, then a second-colour arc over it. The arc
 * starts at the top and runs clockwise in proportion to progress. setProgress clamps the value and
 * calls invalidate to trigger a redraw, and onDraw recomputes the geometry from the current size
 * on every draw.
 */
package com.galnelio.eap.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows progress out of 100.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Kept between 0 and 100.
     */
    public void setProgress(int progress) {
        // Values outside the range are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side. Insetting the oval by the full stroke keeps
        // the centred stroke inside the view: a 120×120 view gives a stroke of 10 and an oval from
        // 10 to 110.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1CB5A3"));
        // -90 degrees is the top. The 100f avoids integer division, so progress 25 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
