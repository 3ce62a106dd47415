// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): option chosen (one level
// here; options2, options3 are 0 and v is null).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
