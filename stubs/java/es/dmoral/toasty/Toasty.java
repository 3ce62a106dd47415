// Stand-in for Toasty (com.github.GrenderG:Toasty): a Toast whose text sits on a rounded panel
// tinted with the given colour.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int textColor, int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        text.setPadding(h, v, h, v);
        if (withIcon && icon != null) {
            icon.setBounds(0, 0, (int) (20 * density), (int) (20 * density));
            text.setCompoundDrawables(icon, null, null, null);
            text.setCompoundDrawablePadding((int) (8 * density));
        }
        GradientDrawable panel = new GradientDrawable();
        panel.setCornerRadius(24 * density);
        panel.setColor(shouldTint ? tintColor : 0xFF333333);
        text.setBackground(panel);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }
}
