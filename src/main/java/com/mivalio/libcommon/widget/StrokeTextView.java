/*
 * Draws outlined text by keeping a hidden second TextView with a stroke-style paint, feeding it
 * this view's text, measure specs and bounds, and drawing it under the normal fill text.
 */
package com.mivalio.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    private TextView strokeText = null;

    public StrokeTextView(Context context) {
        super(context);
        // Built from the same attrs so it shares text size and font with this view.
        strokeText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeText = new TextView(context, attrs, defStyle);
        init();

    }

    public void init(){
        TextPaint tp = strokeText.getPaint();
        // Default outline is 10 pixels wide and white.
        tp.setStrokeWidth(10);
        tp.setStyle(Paint.Style.STROKE);
        strokeText.setTextColor(Color.WHITE);
        // Gravity is copied once here; later gravity changes on this view do not reach the
        // outline.
        strokeText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = strokeText.getText();
        // Copies the text only when it differs, then redraws, so the outline follows setText.
        if (txt == null || !txt.equals(getText())){
            strokeText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, then the fill over it, so the stroke shows only around the glyph edges.
        strokeText.draw(canvas);
        super.onDraw(canvas);
    }

    public void setStrokeWidth(int width){
        strokeText.getPaint().setStrokeWidth(width);
        invalidate();
    }

    public void setStrokeColor(int color){
        TextPaint tp = strokeText.getPaint();
        // The outline color is the inner view's text color, since its paint draws in stroke style.
        strokeText.setTextColor(color);
        invalidate();
    }
}
