// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): the options are shown in a
// single-choice AlertDialog; 确定 reports the chosen index, 取消 closes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final Integer cancelColor;
    private final Integer submitColor;
    private final List<T> items = new ArrayList<>();
    private int selected = 0;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, Integer cancelColor, Integer submitColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    /**
     * Shows a single-choice AlertDialog list rather than the library's wheel picker.
     */
    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        final int[] choice = {Math.max(0, Math.min(selected, items.size() - 1))};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, choice[0], (d, which) -> choice[0] = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    selected = choice[0];
                    if (listener != null && !items.isEmpty()) {
                        // Always passes 0, 0 and a null view, where the real picker gives the
                        // second and third wheel indexes and the clicked button.
                        listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .show();
        if (cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
    }
}
