// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget), not served here: the layouts
// use it as a plain TextView; its shape attributes are drawn by the layout's background instead.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
