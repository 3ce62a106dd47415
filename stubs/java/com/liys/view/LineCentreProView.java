// Stand-in for LineCentreProView (com.github.liyisheng:ProgressView / liys): a horizontal progress
// line with the percentage in a bubble at the current position. Only getProgress/setProgress are called.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LineCentreProView extends View {
    private int progress;
    private int max = 100;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LineCentreProView(Context context) {
        this(context, null);
    }

    public LineCentreProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineCentreProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#E5E5E5"));
        proPaint.setColor(Color.parseColor("#FF6A3D"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        String text = progress + "%";
        float boxW = textPaint.measureText("100%") + h * 0.6f;
        float lineH = h / 3f;
        float top = getPaddingTop() + (h - lineH) / 2f;
        float left = getPaddingLeft();
        rect.set(left, top, left + w, top + lineH);
        canvas.drawRoundRect(rect, lineH / 2, lineH / 2, bgPaint);
        float x = left + (w - boxW) * progress / max;
        rect.set(left, top, x + boxW / 2, top + lineH);
        canvas.drawRoundRect(rect, lineH / 2, lineH / 2, proPaint);
        rect.set(x, getPaddingTop(), x + boxW, getPaddingTop() + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, proPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, x + boxW / 2, rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
