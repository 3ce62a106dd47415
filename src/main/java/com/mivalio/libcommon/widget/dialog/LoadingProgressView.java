/*
 * Draws a circular progress indicator: a full base ring, an arc over it proportional to progress
 * out of LPMax, and the whole-number percentage centred inside. init reads the styled attributes
 * once and configures the two paints. onMeasure sizes the view from the ring diameter, and
 * onSizeChanged caches the size and arc bounds that onDraw depends on. setProgress and reset only
 * store values and call invalidate, so drawing happens on the next frame.
 */
package com.mivalio.libcommon.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivalio.libcommon.R;
import com.mivalio.libcommon.utils.Common;

public class LoadingProgressView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLPTextSize;
    private int LPTextColor;
    private int LPRingColor;
    private int LPRingSecondColor;
    private int LPRingWidth;
    private int LPRingRadius;
    private int LPBackground;
    private int LPMax;
    private int LPMin;
    private int progress;//当前进度值
    private int startAngle = 0;//圆弧开始的角度
    private int sweepAngle = 0;//圆弧扫过的角度
    private int currentWidth;//当前宽度
    private int currentHeight;//当前高度
    private final RectF mRectF = new RectF();//定义的圆弧扫过角度的形状和大小的界限
    private final Paint.FontMetrics metrics = new Paint.FontMetrics();

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingProgressView);
        mLPTextSize = (int) typedArray.getDimension(R.styleable.LoadingProgressView_LPTextSize, Common.INSTANCE.dip2px(12));
        // -1 as a colour int is 0xFFFFFFFF, so the default text colour is opaque white.
        LPTextColor = typedArray.getColor(R.styleable.LoadingProgressView_LPTextColor, -1);
        // 0 is fully transparent, so by default no background is painted.
        LPBackground = typedArray.getColor(R.styleable.LoadingProgressView_LPBackground, 0);
        LPMax = typedArray.getInteger(R.styleable.LoadingProgressView_LPMax, 100);
        LPMin = typedArray.getInteger(R.styleable.LoadingProgressView_LPMin, 0);
        // getDimension returns pixels, so the fallbacks 12.0f here and 21.0f for the radius are
        // raw pixels, not dp.
        LPRingWidth = (int) typedArray.getDimension(R.styleable.LoadingProgressView_LPRingWidth, 12.0f);
        LPRingColor = typedArray.getColor(R.styleable.LoadingProgressView_LPRingColor, 0xFFFFFFFF);
        LPRingSecondColor = typedArray.getColor(R.styleable.LoadingProgressView_LPRingSecondColor, Color.parseColor("#CCFFFFFF"));
        LPRingRadius = (int) typedArray.getDimension(R.styleable.LoadingProgressView_LPRingRadius, 21.0f);
        typedArray.recycle();
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(LPRingWidth);
        mRingPaint.setColor(LPRingColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(LPTextColor);
        mTextPaint.setTextSize(mLPTextSize);
        mTextPaint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundColor(LPBackground);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int height1 = MeasureSpec.getMode(heightMeasureSpec);
        int mWidth = getSize(widthMode, width);
        int mHeight = getSize(height1, height);
        setMeasuredDimension(mWidth, mHeight);
    }


    /**
     * The first argument is the measure mode and the second its size. Under AT_MOST the ring
     * diameter is capped by the limit (radius 21 gives 42; a limit of 30 yields 30). EXACTLY takes
     * the given size, and UNSPECIFIED falls back to the diameter.
     */
    private int getSize(int modeMeasureWidth, int modeSize) {
        if (modeMeasureWidth == MeasureSpec.AT_MOST) {
            if (LPRingRadius * 2 > modeSize) {
                return modeSize;
            } else {
                return LPRingRadius * 2;
            }
        } else if (modeMeasureWidth == MeasureSpec.EXACTLY) {
            return modeSize;
        } else {
            return LPRingRadius * 2 ;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        currentWidth = w;
        currentHeight = h;
        // A square centred in the view with half-side LPRingRadius - LPRingWidth, matching the
        // circle radius used in onDraw so the arc lies on the base ring; e.g. 42x42, radius 21,
        // width 12 gives bounds 12..30.
        mRectF.set(w / 2f - LPRingRadius + LPRingWidth, h / 2f - LPRingRadius + LPRingWidth, w / 2f + LPRingRadius - LPRingWidth, h / 2f + LPRingRadius - LPRingWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set again on every draw because the same paint is switched to the second
        // colour for the arc below.
        mRingPaint.setColor(LPRingColor);//设置底环颜色
        // The stroke is centred on this radius, so a 12 px width spreads 6 px inside and 6 px
        // outside it.
        canvas.drawCircle(currentWidth / 2f, currentHeight / 2f, LPRingRadius - LPRingWidth, mRingPaint);
        mRingPaint.setColor(LPRingSecondColor);//设置进度环颜色
        // Integer arithmetic: progress 50 of max 100 gives 50*360/100 = 180 degrees. Angle 0 is
        // the 3 o'clock position, and a positive sweep runs clockwise.
        sweepAngle = (progress * 360 / LPMax);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mRingPaint);
        // Truncates toward zero: progress 33 of max 200 gives 3300/200 = 16%. Progress is not
        // clamped, so values above LPMax show over 100% and sweep past 360.
        String percentage = (progress * 100 / LPMax) + "%";
        mTextPaint.getFontMetrics(metrics);
        // Ascent is negative and descent positive, so half their sum is the offset from baseline
        // to the glyphs' vertical middle; e.g. -11 and 3 give -4, putting the baseline 4 px below
        // centre.
        float baseLineY = (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(percentage, currentWidth / 2f, currentHeight / 2f - baseLineY, mTextPaint);
    }

    /**
     * sweepAngle is recomputed from progress in onDraw anyway; the zero progress is what empties
     * the ring and shows 0%.
     */
    public void reset() {
        sweepAngle = 0;
        startAngle = 0;
        progress = 0;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
