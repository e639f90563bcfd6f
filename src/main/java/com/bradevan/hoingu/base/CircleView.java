/*
 * View that draws one filled circle with a thin dark-grey outline, centred in its bounds. The fill
 * is a color resource id kept in color, set by a constructor or by setColor, which requests a
 * redraw.
 */
package com.bradevan.hoingu.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private int color;
    private Paint strokePaint;
    private Paint fillPaint;

    public CircleView(Context context) {
        this(context, null);
    }

    /**
     * The color argument is a resource id, not an ARGB value, because onDraw resolves it through
     * ContextCompat.
     */
    public CircleView(Context context, int color) {
        super(context);
        this.color = color;
        initPaints(context, null, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, defStyleAttr);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius;
        int centerX;
        int centerY;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);
        fillPaint.setColor(ContextCompat.getColor(getContext(), color));
        strokePaint.setColor(Color.DKGRAY);
        // Only the width sets the radius, leaving 25 pixels on each side; for example a width of
        // 150 gives radius 50 centred at x 75.
        radius = (width - 50) / 2;
        centerX = width / 2;
        centerY = height / 2;
        // Fill is drawn first so the two-pixel stroke lies on top of its edge.
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);
    }

    public void setColor(Integer color) {
        this.color = color;
        // Schedules onDraw so the new color shows.
        this.invalidate();
    }
}
