/*
 * Builds a confirm popup from popup_exit. The caller's listener handles tv_ok, and this class does
 * not dismiss the popup for it; tv_cancel dismisses the popup here.
 */
package com.lanvelix.middleschool.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvelix.middleschool.R;

/**
 * Asks whether to log out: tv_ok goes to the given listener, tv_cancel only closes the popup.
 */
public class ExitPopupWindow extends PopupWindow {

    public ExitPopupWindow(Context context, View.OnClickListener listener) {
        // Full width, as tall as its content, and focusable (the last argument), so it takes key
        // input such as back while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_exit, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_ok).setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A transparent background combined with outside touch lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
