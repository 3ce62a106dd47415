/*
 * Caches the child views of one inflated dialog layout by id, so repeated getView calls search the
 * view hierarchy only once per id.
 */
package com.teldavia.colorpaper.module.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * BaseDialog 内容视图的控件缓存
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, and get returns null for it again, so a missing id is
        // searched for on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }
}
