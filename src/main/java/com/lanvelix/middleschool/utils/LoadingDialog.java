package com.lanvelix.middleschool.utils;

import android.app.Dialog;
import android.content.Context;

import com.lanvelix.middleschool.R;

/**
 * The loading dialog that BaseActivity shows while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
