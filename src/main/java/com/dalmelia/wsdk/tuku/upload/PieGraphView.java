package com.dalmelia.wsdk.tuku.upload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalmelia.wsdk.tuku.R;

/**
 * A pie that fills clockwise from the top as the upload goes on.
 */
public class PieGraphView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ratePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float sweepAngle;

    public PieGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(getResources().getColor(R.color.mask));
        ratePaint.setColor(getResources().getColor(R.color.accent));
    }

    /**
     * progress out of total; a total of 0 shows an empty pie.
     */
    public void setRateValue(float progress, int total) {
        sweepAngle = total <= 0 ? 0 : 360f * Math.min(progress, total) / total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawOval(bounds, backPaint);
        canvas.drawArc(bounds, -90, sweepAngle, true, ratePaint);
    }
}
