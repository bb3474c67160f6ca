/*
 * Base for the app's list adapters built on BaseQuickAdapter. A subclass passes its row layout id
 * to the constructor and implements convert. The two overrides change only how views are created.
 */
package com.lanvelix.middleschool.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Every item view and empty view is inflated against its parent without being attached, then
 * passed to AutoUtils.autoSize before use.
 */
public abstract class BaseRecycleViewAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the layout's own LayoutParams without
        // adding the view to the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        AutoUtils.autoSize(view);
        return view;
    }

    @Override
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        // Inflated the same way as a row, then handed to setEmptyView(View).
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        AutoUtils.autoSize(view);
        setEmptyView(view);
    }
}
