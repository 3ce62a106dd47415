/*
 * Text view whose text is built from up to three segments, prefix, content and suffix, each with
 * its own color, pixel size and style. The constructor reads the segment values from XML
 * attributes, falling back to the view's own color and size, and updateUI joins the non-empty
 * segments into one styled string and sets it as the text. Each setter changes one value and
 * rebuilds the whole text, so text set directly on the view is replaced on the next rebuild.
 */
package com.mivalio.libcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivalio.libcommon.R;

public class MultipleTextView extends TextView {
    /**
     * Prefix segment; style holds a Typeface constant, color an ARGB int, size pixels.
     */
    private String prefixText;
    private int prefixTextStyle;
    private int prefixTextColor;
    private int prefixTextSize;

    private String suffixText;
    private int suffixTextStyle;
    private int suffixTextColor;
    private int suffixTextSize;

    private String contentText;
    private int contentTextStyle;
    private int contentTextColor;
    private int contentTextSize;

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style so the default text appearance still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }


    public MultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is not passed here, so it does not supply these custom attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        prefixText = a.getString(R.styleable.MultipleTextView_prefixText);
        contentText = a.getString(R.styleable.MultipleTextView_contentText);
        suffixText = a.getString(R.styleable.MultipleTextView_suffixText);
        // Style defaults to 0, which matches Typeface.NORMAL.
        prefixTextStyle = a.getInt(R.styleable.MultipleTextView_prefixTextStyle, 0);
        contentTextStyle = a.getInt(R.styleable.MultipleTextView_contentTextStyle, 0);
        suffixTextStyle = a.getInt(R.styleable.MultipleTextView_suffixTextStyle, 0);
        // Colors and sizes default to what the superclass set up, so an unset segment looks like
        // plain text; the size is cast to int, so 14.5f becomes 14 pixels.
        prefixTextColor = a.getColor(R.styleable.MultipleTextView_prefixTextColor, getCurrentTextColor());
        contentTextColor = a.getColor(R.styleable.MultipleTextView_contentTextColor, getCurrentTextColor());
        suffixTextColor = a.getColor(R.styleable.MultipleTextView_suffixTextColor, getCurrentTextColor());
        prefixTextSize = a.getDimensionPixelSize(R.styleable.MultipleTextView_prefixTextSize, (int) getTextSize());
        contentTextSize = a.getDimensionPixelSize(R.styleable.MultipleTextView_contentTextSize, (int) getTextSize());
        suffixTextSize = a.getDimensionPixelSize(R.styleable.MultipleTextView_suffixTextSize, (int) getTextSize());
        a.recycle();
        updateUI();
    }

    /**
     * Rebuilds the text from scratch on every call: for each non-empty segment, in prefix,
     * content, suffix order, it wraps the string, spans its full length with its color and size,
     * adds a StyleSpan for BOLD, ITALIC or BOLD_ITALIC, and appends it. With prefix "$" at 12px
     * and content "5" at 20px, the result is "$5" in two sizes. Null and empty segments are both
     * skipped, so three empty segments give an empty text.
     */
    private void updateUI() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString ss;

        if (!TextUtils.isEmpty(prefixText)) {
            ss = new SpannableString(prefixText);
            ss.setSpan(new ForegroundColorSpan(prefixTextColor), 0, prefixText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字颜色
            // false makes the size a pixel value, matching getDimensionPixelSize above.
            ss.setSpan(new AbsoluteSizeSpan(prefixTextSize, false), 0, prefixText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文本大小
            // Unknown style values fall through to default and add no style span, like NORMAL.
            switch (prefixTextStyle) {
                case Typeface.NORMAL://正常
                    break;
                case Typeface.BOLD://加黑
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.ITALIC://倾斜
                    ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.BOLD_ITALIC://加黑倾斜
                    ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
            sb.append(ss);
        }

        // Content is handled like the prefix; NORMAL sits with default, which has the same effect.
        if (!TextUtils.isEmpty(contentText)) {
            ss = new SpannableString(contentText);
            ss.setSpan(new ForegroundColorSpan(contentTextColor), 0, contentText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(contentTextSize, false), 0, contentText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文本大小
            switch (contentTextStyle) {
                case Typeface.BOLD://加黑
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.ITALIC://倾斜
                    ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.BOLD_ITALIC://加黑倾斜
                    ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.NORMAL:
                default:
                    break;
            }
            sb.append(ss);
        }

        if (!TextUtils.isEmpty(suffixText)) {
            ss = new SpannableString(suffixText);
            ss.setSpan(new ForegroundColorSpan(suffixTextColor), 0, suffixText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字颜色
            ss.setSpan(new AbsoluteSizeSpan(suffixTextSize, false), 0, suffixText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文本大小
            switch (suffixTextStyle) {
                case Typeface.BOLD://加黑
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.ITALIC://倾斜
                    ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Typeface.BOLD_ITALIC://加黑倾斜
                    ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
            sb.append(ss);
        }

        setText(sb);
        sb.clear();
    }

    /**
     * Null or empty removes the prefix segment on the rebuild.
     */
    public void setPrefixText(String text) {
        prefixText = text;
        updateUI();
    }

    /**
     * Takes a resolved color int, not a resource id.
     */
    public void setPrefixTextColor(int color) {
        prefixTextColor = color;
        updateUI();
    }

    public void setSuffixText(String text) {
        suffixText = text;
        updateUI();
    }

    public void setSuffixTextColor(int color) {
        suffixTextColor = color;
        updateUI();
    }

    /**
     * Each setter triggers a full rebuild, so setting several values in a row rebuilds once per
     * call.
     */
    public void setContentText(String text) {
        contentText = text;
        updateUI();
    }

    public void setContentTextColor(int color) {
        contentTextColor = color;
        updateUI();
    }
}
